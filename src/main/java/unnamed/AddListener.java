/*
 * Adds a row to the editor's command table when its button is pressed, reaching the table model
 * through ScheduleEditor's static accessor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a row to the command table.
 */
public class AddListener implements ActionListener {

	private ScheduleEditor editor;

	public AddListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		ScheduleEditor.getTableModel(editor).addRow();
	}
}
