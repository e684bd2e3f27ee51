package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the end field as a second channel is chosen or not.
 */
public class ChannelActionListener implements ActionListener {

	private ScheduleEditor editor;

	public ChannelActionListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		ScheduleEditor.refreshFieldStates(editor);
	}
}
