package unnamed;

/**
 * Keeps the edited observation's second channel in step with its combo box, as ModelItemListener does the first.
 */
public class ChannelItemListener extends ModelItemListener {

	public ChannelItemListener(ScheduleEditor editor) {
		super(editor);
	}
}
