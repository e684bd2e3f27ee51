package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The command table of an observation: each row holds a command for the first
 * channel and its flag, and one for the second channel and its flag.
 */
public class ScheduleTableModel extends AbstractTableModel {

	private String[] columnNames = {"", "", "", ""};

	private Vector rows = new Vector();

	/** The command columns are headed by the channels' names. */
	public void setChannelNames(String first, String second) {
		columnNames = new String[] {first, "", second, ""};
		fireTableStructureChanged();
	}

	/** Shows and edits the given rows (the edited observation's own copy). */
	public void setCommands(Vector commands) {
		rows = commands;
		fireTableDataChanged();
	}

	public Vector getCommands() {
		return rows;
	}

	public void addRow() {
		Vector row = new Vector();
		row.addElement("");
		row.addElement(Boolean.FALSE);
		row.addElement("");
		row.addElement(Boolean.FALSE);
		rows.addElement(row);
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public void removeRow(int row) {
		rows.removeElementAt(row);
		fireTableRowsDeleted(row, row);
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Class getColumnClass(int column) {
		return column % 2 > 0 ? Boolean.class : String.class;
	}

	public boolean isCellEditable(int row, int column) {
		return true;
	}

	public Object getValueAt(int row, int column) {
		return ((Vector) rows.elementAt(row)).elementAt(column);
	}

	public void setValueAt(Object value, int row, int column) {
		((Vector) rows.elementAt(row)).setElementAt(value, column);
		fireTableCellUpdated(row, column);
	}
}
