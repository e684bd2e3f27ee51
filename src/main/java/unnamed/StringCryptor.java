package unnamed;

/**
 * Hands the program's texts to the user interface. The texts are kept blank in
 * this build and no decoder goes with them, so decrypt hands its argument back
 * as it is.
 */
public class StringCryptor {

	public static String decrypt(String text) {
		return text;
	}
}
