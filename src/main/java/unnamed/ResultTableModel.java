package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The column mapping of an import: row i names the key that result column i
 * of the query fills.
 */
public class ResultTableModel extends AbstractTableModel {

	private Vector rows = new Vector();

	private Vector columnNames = new Vector();

	public void addRow(Hashtable template) {
		rows.addElement(template);
		columnNames.addElement("");
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public void removeRow(int row) {
		rows.removeElementAt(row);
		columnNames.removeElementAt(row);
		fireTableRowsDeleted(row, row);
	}

	public void clear() {
		rows.removeAllElements();
		columnNames.removeAllElements();
		fireTableDataChanged();
	}

	public Vector getRows() {
		return rows;
	}

	/** The key chosen for each result column, in order. */
	public Vector getColumnNames() {
		return columnNames;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		return column == 0 ? "#" : "Key";
	}

	public Object getValueAt(int row, int column) {
		return column == 0 ? Integer.valueOf(row + 1) : columnNames.elementAt(row);
	}

	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}

	public void setValueAt(Object value, int row, int column) {
		columnNames.setElementAt(value == null ? "" : value.toString(), row);
		fireTableCellUpdated(row, column);
	}
}
