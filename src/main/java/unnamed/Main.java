package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import gov.nasa.gsfc.util.MessageLogger;

/**
 * The program's start: loads the data file and shows the main window.
 */
public class Main {

	/**
	 * @param args the data file; records.xml in the working folder by default,
	 *             made from the shipped one where it does not exist yet
	 */
	public static void main(String[] args) {
		final File file = new File(args.length > 0 ? args[0] : "records.xml");
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				try {
					if (!file.exists()) {
						try (InputStream in = Main.class.getResourceAsStream("records.xml")) {
							Files.copy(in, file.toPath());
						}
					}
					MainWindow window = new MainWindow(RecordGroup.load(file));
					window.setLocationRelativeTo(null);
					window.setVisible(true);
				} catch (IOException e) {
					MessageLogger.getInstance().writeError(null, e.getMessage(), true, e);
					System.exit(1);
				}
			}
		});
	}
}
