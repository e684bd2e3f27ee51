/*
 * Draws the command table's cells: Boolean values as one shared check box, everything else as the
 * default label, and both look disabled while the table is disabled.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the command table's cells: flags as check boxes, commands as text.
 */
public class CellRenderer extends DefaultTableCellRenderer {

	/**
	 * One check box is reused for every Boolean cell, so each call must set its selection,
	 * alignment, enabled state and background again.
	 */
	private JCheckBox checkBox = new JCheckBox();

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (value instanceof Boolean) {
			checkBox.setSelected(((Boolean) value).booleanValue());
			checkBox.setHorizontalAlignment(CENTER);
			checkBox.setEnabled(table.isEnabled());
			checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			return checkBox;
		}
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		c.setEnabled(table.isEnabled());
		return c;
	}
}
