package unnamed;

import java.util.Vector;

/**
 * Observations collected from one or more scan records.
 */
public class ObservationGroup {

	private Vector observations = new Vector();

	/** Adds a record's observations, by category. */
	public void add(Observation[][] byCategory) {
		for (int i = 0; i < byCategory.length; i++) {
			for (int j = 0; j < byCategory[i].length; j++) {
				observations.addElement(byCategory[i][j]);
			}
		}
	}

	public Vector getObservations() {
		return observations;
	}
}
