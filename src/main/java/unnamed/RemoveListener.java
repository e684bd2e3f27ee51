/*
 * Action for the remove button: deletes the command row selected in the editor's table through
 * ScheduleEditor's static accessors, and does nothing while no row is selected (getSelectedRow
 * gives -1).
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected row of the command table.
 */
public class RemoveListener implements ActionListener {

	private ScheduleEditor editor;

	public RemoveListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		int row = ScheduleEditor.getTable(editor).getSelectedRow();
		if (row > -1) {
			ScheduleEditor.getTableModel(editor).removeRow(row);
		}
	}
}
