package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the summary of the observations that use the chosen filter.
 */
public class FilterItemListener implements ItemListener {

	private ScheduleEditor editor;

	public FilterItemListener(ScheduleEditor editor) {
		this.editor = editor;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			editor.showSummary(new ObservationSummary(editor.collectObservations(), e.getItem().toString()));
		}
	}
}
