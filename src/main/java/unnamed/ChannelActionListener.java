package unnamed;

/**
 * Enables the end field as a second channel is chosen or not, as ModelActionListener does the start field.
 */
public class ChannelActionListener extends ModelActionListener {

	public ChannelActionListener(ScheduleEditor editor) {
		super(editor);
	}
}
