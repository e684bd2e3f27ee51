package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Lets only digits be typed into one of the editor's number fields.
 */
public class DigitKeyListener extends KeyAdapter {

	private JTextField field;

	/**
	 * @param editor the editor that owns the field
	 * @param unused kept for the editor's calls
	 * @param field  the field
	 */
	public DigitKeyListener(ScheduleEditor editor, int unused, JTextField field) {
		this.field = field;
	}

	public void keyTyped(KeyEvent e) {
		if (!Character.isDigit(e.getKeyChar()) && !Character.isISOControl(e.getKeyChar())) {
			e.consume();
			field.getToolkit().beep();
		}
	}
}
