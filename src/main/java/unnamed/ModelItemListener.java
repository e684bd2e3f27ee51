package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps the edited observation's channels in step with their combo boxes.
 */
public class ModelItemListener implements ItemListener {

	private ScheduleEditor editor;

	public ModelItemListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void itemStateChanged(ItemEvent e) {
		editor.applySelections();
	}
}
