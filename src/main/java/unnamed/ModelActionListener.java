package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the start field as a first channel is chosen or not.
 */
public class ModelActionListener implements ActionListener {

	private ScheduleEditor editor;

	public ModelActionListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		ScheduleEditor.refreshFieldStates(editor);
	}
}
