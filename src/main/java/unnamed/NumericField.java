/*
 * A text field whose document accepts an insertion only when it is made entirely of digits; any
 * other text is dropped without a message.
 */
package unnamed;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes digits only.
 */
public class NumericField extends JTextField {

	protected Document createDefaultModel() {
		return new PlainDocument() {

			public void insertString(int offset, String text, AttributeSet attributes)
					throws BadLocationException {
				// Pasting "12a" inserts nothing at all rather than "12", and null text is skipped.
				if ((text != null) && text.matches("\\d*")) {
					super.insertString(offset, text, attributes);
				}
			}
		};
	}
}
