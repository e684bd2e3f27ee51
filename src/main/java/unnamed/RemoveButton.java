package unnamed;

import javax.swing.JButton;

/**
 * The button that removes the selected row of a table.
 */
public class RemoveButton extends JButton {

	public RemoveButton() {
		super("-");
	}
}
