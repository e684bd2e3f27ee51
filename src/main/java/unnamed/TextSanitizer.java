package unnamed;

/**
 * Cleans imported identifiers.
 */
public class TextSanitizer {

	/**
	 * Trims the text and drops every character that is not a letter, a digit,
	 * '.', '_', '-' or '@'.
	 */
	public static String sanitize(String text) {
		return text.trim().replaceAll("[^\\p{L}\\p{N}._@-]", "");
	}
}
