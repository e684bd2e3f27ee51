package unnamed;

import java.util.Vector;

/**
 * A scan record: its channels, filters, detectors and bands, and its
 * observations.
 */
public class ScanRecord {

	private String id;

	private String name;

	private RecordGroup group;

	Vector channels = new Vector();

	Vector filters = new Vector();

	Vector detectors = new Vector();

	Vector bands = new Vector();

	private Vector observations = new Vector();

	private boolean modified;

	public ScanRecord(String id, String name, RecordGroup group) {
		this.id = id;
		this.name = name;
		this.group = group;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public RecordGroup getGroup() {
		return group;
	}

	public Channel[] getChannels() {
		return (Channel[]) channels.toArray(new Channel[0]);
	}

	public Filter[] getFilters() {
		return (Filter[]) filters.toArray(new Filter[0]);
	}

	public Detector[] getDetectors() {
		return (Detector[]) detectors.toArray(new Detector[0]);
	}

	public Band[] getBands() {
		return (Band[]) bands.toArray(new Band[0]);
	}

	public String[] getBandNames() {
		String[] names = new String[bands.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((Band) bands.elementAt(i)).getName();
		}
		return names;
	}

	/** The observations by category: row i holds those of band i. */
	public Observation[][] getObservations() {
		String[] names = getBandNames();
		Observation[][] result = new Observation[names.length][];
		for (int i = 0; i < names.length; i++) {
			Vector inCategory = new Vector();
			for (int j = 0; j < observations.size(); j++) {
				Observation o = (Observation) observations.elementAt(j);
				if (o.getCategory().equals(names[i])) {
					inCategory.addElement(o);
				}
			}
			result[i] = (Observation[]) inCategory.toArray(new Observation[0]);
		}
		return result;
	}

	/** All observations, in the order they were added. */
	Vector getObservationList() {
		return observations;
	}

	/**
	 * Adds the observation; with replace, it takes the place of the one with
	 * the same sequence number.
	 */
	void putObservation(Observation observation, boolean replace) {
		for (int i = 0; replace && (i < observations.size()); i++) {
			if (((Observation) observations.elementAt(i)).getSequence() == observation.getSequence()) {
				observations.setElementAt(observation, i);
				return;
			}
		}
		observations.addElement(observation);
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/** Whether an observation was saved into the record since it was read. */
	public boolean isModified() {
		return modified;
	}

	public String toString() {
		return name;
	}
}
