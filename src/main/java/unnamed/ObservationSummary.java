/*
 * Collects, in group order, the observations of a group whose filter has the given name; the list
 * is built once here and does not follow later changes to the group.
 */
package unnamed;

import java.util.Vector;

/**
 * The observations of a group that use one filter.
 */
public class ObservationSummary {

	private Vector items = new Vector();

	public ObservationSummary(ObservationGroup group, String filterName) {
		Vector observations = group.getObservations();
		for (int i = 0; i < observations.size(); i++) {
			Observation o = (Observation) observations.elementAt(i);
			if ((o.getFilter() != null) && o.getFilter().getName().equals(filterName)) {
				items.addElement(o);
			}
		}
	}

	public Vector getItems() {
		return items;
	}
}
