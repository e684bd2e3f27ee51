package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the time range dialog from the end field's button.
 */
public class BrowseEndListener implements ActionListener {

	private ScheduleEditor editor;

	public BrowseEndListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		editor.editTimeRange();
	}
}
