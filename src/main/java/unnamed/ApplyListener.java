package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Gives the edited observation the mode of the chosen preset.
 */
public class ApplyListener implements ActionListener {

	private ScheduleEditor editor;

	public ApplyListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		ScheduleEditor.getCurrentSchedule(editor).setMode(ScheduleEditor.getModeCombo(editor).getSelectedIndex());
	}
}
