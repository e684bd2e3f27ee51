package unnamed;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The program's texts, from the message bundle unnamed/messages.
 */
public class Messages {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("unnamed.messages");

	/** The text for the key, or the key itself where the bundle has none. */
	public static String getString(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
