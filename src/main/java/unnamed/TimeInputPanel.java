/*
 * Builds a two-by-two grid of labelled text fields prefilled with an observation's lower and upper
 * bounds, and hands back the raw field texts; nothing here parses or checks them.
 */
package unnamed;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The fields of the time range dialog: an observation's lower and upper bound.
 */
public class TimeInputPanel {

	/**
	 * Two rows and two columns, with 5-pixel gaps between cells.
	 */
	private JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));

	/**
	 * Both fields are sized for about six columns of text.
	 */
	private JTextField lowerField = new JTextField(6);

	private JTextField upperField = new JTextField(6);

	public TimeInputPanel(Observation observation) {
		lowerField.setText("" + observation.getLowerBound());
		upperField.setText("" + observation.getUpperBound());
		panel.add(new JLabel("Lower bound"));
		panel.add(lowerField);
		panel.add(new JLabel("Upper bound"));
		panel.add(upperField);
	}

	public JPanel getPanel() {
		return panel;
	}

	public String getLowerBoundText() {
		return lowerField.getText();
	}

	public String getUpperBoundText() {
		return upperField.getText();
	}
}
