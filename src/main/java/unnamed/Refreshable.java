package unnamed;

/**
 * A view of observations that can be brought up to date.
 */
public interface Refreshable {

	/** Shows the data anew. */
	void refresh();

	/** Shows the given observation. */
	void showObservation(Observation observation);
}
