/*
 * Adapts one band category of a scan record to a Swing table, one row per observation across eight
 * columns. Rows start as a copy of the given array into this model's own vector. addObservation
 * and removeObservation keep that vector and the record's master list in step, so changes should
 * go through them. A viewer registers itself through setViewer, so code holding the model can
 * reach the view shown for it.
 */
package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The observations of one category (a band's name) of a scan record, as a
 * table model.
 */
public class ObservationTable extends AbstractTableModel {

	private static final String[] COLUMNS = {"#", "Time", "Channel", "Second channel", "Filter", "Detector",
			"Start", "End"};

	private ScanRecord record;

	private String category;

	private Vector observations = new Vector();

	private Refreshable viewer;

	public ObservationTable(ScanRecord record, String category, Observation[] observations) {
		this.record = record;
		this.category = category;
		for (int i = 0; i < observations.length; i++) {
			this.observations.addElement(observations[i]);
		}
	}

	public ScanRecord getRecord() {
		return record;
	}

	public String getCategory() {
		return category;
	}

	/** Adds the observation to this table's category, and to its record. */
	public void addObservation(Observation observation) {
		// Stamping the category lets the record's getObservations sort this observation into this
		// band again when the tables are rebuilt.
		observation.setCategory(category);
		observations.addElement(observation);
		record.getObservationList().addElement(observation);
	}

	/** Takes the observation out of this table and out of its record. */
	public void removeObservation(Observation observation) {
		// Both lists are searched with equals; removing an observation that is not present leaves
		// them unchanged.
		observations.removeElement(observation);
		record.getObservationList().removeElement(observation);
	}

	public Observation[] getObservations() {
		// Returns a snapshot array; changing it does not change the table's rows.
		return (Observation[]) observations.toArray(new Observation[0]);
	}

	public Observation getObservation(int row) {
		return (Observation) observations.elementAt(row);
	}

	public Refreshable getViewer() {
		return viewer;
	}

	public void setViewer(Refreshable viewer) {
		this.viewer = viewer;
	}

	public int getRowCount() {
		return observations.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		Observation o = getObservation(row);
		switch (column) {
			case 0 :
				return Integer.valueOf(o.getSequence());
			case 1 :
				return o.getBandTime().getTimeOfDay();
			case 2 :
				return o.getChannel().getName();
			case 3 :
				return o.getSecondChannel().getName();
			case 4 :
				// Filter and detector may be null and then show as an empty cell.
				return o.getFilter() == null ? "" : o.getFilter().getName();
			case 5 :
				return o.getDetector() == null ? "" : o.getDetector().getName();
			case 6 :
				return Integer.valueOf(o.getStart());
			// Column 7 (End) lands here, as does any index past it.
			default :
				return Integer.valueOf(o.getEnd());
		}
	}
}
