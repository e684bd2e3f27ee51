package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps the edited observation's second channel in step with its combo box.
 */
public class ChannelItemListener implements ItemListener {

	private ScheduleEditor editor;

	public ChannelItemListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void itemStateChanged(ItemEvent e) {
		editor.applySelections();
	}
}
