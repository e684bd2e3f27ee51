package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings, from the settings file unnamed/app.properties.
 */
public class AppConfig {

	private static AppConfig instance;

	boolean useAllRecords;

	boolean saveOnEdit;

	private AppConfig() {
		Properties settings = new Properties();
		try (InputStream in = AppConfig.class.getResourceAsStream("app.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		useAllRecords = Boolean.parseBoolean(settings.getProperty("useAllRecords"));
		saveOnEdit = Boolean.parseBoolean(settings.getProperty("saveOnEdit"));
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	/** Whether collected observations come from all records of the group, not just the edited one. */
	public boolean useAllRecords() {
		return useAllRecords;
	}

	/** Whether an edited observation is written to the data file as soon as it is saved. */
	public boolean saveOnEdit() {
		return saveOnEdit;
	}
}
