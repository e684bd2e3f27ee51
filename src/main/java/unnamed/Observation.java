/*
 * Holds one observation of a scan record, with plain getters and setters over its fields. copy
 * makes a new observation that shares the record, channels, filter and detector but has its own
 * band time and its own command rows.
 */
package unnamed;

import java.util.Vector;

/**
 * One observation of a scan record: its channels, filter, detector, band and
 * time of day, start and end, mode, bounds and command table.
 */
public class Observation {

	private int sequence;

	/**
	 * Kept apart from the band: getCategory returns this stored value, while getEnteredCategory
	 * reads the current band's name.
	 */
	private String category = "";

	private ScanRecord record;

	private Channel channel;

	private Channel secondChannel;

	private Filter filter;

	private Detector detector;

	private BandTime bandTime;

	private int start = -1;

	private int end = -1;

	private int mode;

	private int lowerBound;

	private int upperBound;

	private boolean tableEnabled;

	private Vector commands = new Vector();

	/** A copy whose calendar and command table are its own. */
	public Observation copy() {
		Observation copy = new Observation();
		copy.sequence = sequence;
		copy.category = category;
		copy.record = record;
		copy.channel = channel;
		copy.secondChannel = secondChannel;
		copy.filter = filter;
		copy.detector = detector;
		// The band time is cloned so that changing the copy's calendar leaves the original's
		// alone; bandTime must be set before copy is called.
		copy.bandTime = (BandTime) bandTime.clone();
		copy.start = start;
		copy.end = end;
		copy.mode = mode;
		copy.lowerBound = lowerBound;
		copy.upperBound = upperBound;
		copy.tableEnabled = tableEnabled;
		// setCommands builds new row vectors, so editing the copy's rows leaves the original's
		// rows unchanged, though the cell objects are still shared.
		copy.setCommands(commands);
		return copy;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/** The category the user chose: the name of the observation's band. */
	public String getEnteredCategory() {
		return bandTime.getName();
	}

	public ScanRecord getRecord() {
		return record;
	}

	public void setRecord(ScanRecord record) {
		this.record = record;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public Channel getSecondChannel() {
		return secondChannel;
	}

	public void setSecondChannel(Channel secondChannel) {
		this.secondChannel = secondChannel;
	}

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public Detector getDetector() {
		return detector;
	}

	public void setDetector(Detector detector) {
		this.detector = detector;
	}

	public BandTime getBandTime() {
		return bandTime;
	}

	public void setBandTime(BandTime bandTime) {
		this.bandTime = bandTime;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getLowerBound() {
		return lowerBound;
	}

	public void setLowerBound(int lowerBound) {
		this.lowerBound = lowerBound;
	}

	public int getUpperBound() {
		return upperBound;
	}

	public void setUpperBound(int upperBound) {
		this.upperBound = upperBound;
	}

	public boolean isTableEnabled() {
		return tableEnabled;
	}

	public void setTableEnabled(boolean tableEnabled) {
		this.tableEnabled = tableEnabled;
	}

	/** The command table: rows of first command, its flag, second command, its flag. */
	public Vector getCommands() {
		// Returns the live vector, so changes made through it alter this observation directly,
		// unlike the copying done by setCommands.
		return commands;
	}

	public void setCommands(Vector rows) {
		// Builds a fresh vector of new row vectors, and each row must itself be a Vector for the
		// cast to succeed. For example, a two-row table gives two new rows that hold the same cell
		// objects.
		commands = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			commands.addElement(new Vector((Vector) rows.elementAt(i)));
		}
	}

	public String toString() {
		// Reads the band time and both channels without null checks, so all three must be set; a
		// missing filter or detector prints as an empty gap.
		return "#" + sequence + " " + bandTime.getName() + " " + bandTime.getTimeOfDay() + " "
				+ channel.getName() + " - " + secondChannel.getName() + " " + (filter == null ? "" : filter.getName())
				+ " " + (detector == null ? "" : detector.getName());
	}
}
