package unnamed;

/**
 * Opens the time range dialog from the end field's button, as BrowseStartListener does from the start field's.
 */
public class BrowseEndListener extends BrowseStartListener {

	public BrowseEndListener(ScheduleEditor editor) {
		super(editor);
	}
}
