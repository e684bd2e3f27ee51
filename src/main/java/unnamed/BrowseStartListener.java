package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the time range dialog from the start field's button.
 */
public class BrowseStartListener implements ActionListener {

	private ScheduleEditor editor;

	public BrowseStartListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		editor.editTimeRange();
	}
}
