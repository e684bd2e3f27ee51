package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the command table as its check box says.
 */
public class EnableActionListener implements ActionListener {

	private ScheduleEditor editor;

	public EnableActionListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		editor.setTableEnabled();
	}
}
