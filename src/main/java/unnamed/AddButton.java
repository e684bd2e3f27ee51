package unnamed;

import javax.swing.JButton;

/**
 * The button that adds a row to a table.
 */
public class AddButton extends JButton {

	public AddButton() {
		super("+");
	}
}
