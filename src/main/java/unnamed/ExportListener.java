package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exports the observation's settings to an XML file.
 */
public class ExportListener implements ActionListener {

	private ScheduleEditor editor;

	public ExportListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		editor.exportXml();
	}
}
