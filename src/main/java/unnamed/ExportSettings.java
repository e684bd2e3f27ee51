/*
 * Carries one observation's settings for XML export as plain properties, with a getter and setter
 * for each and no checks of its own.
 */
package unnamed;

/**
 * The settings of one observation, as exported to XML.
 */
public class ExportSettings {

	/**
	 * The int fields start at 0 and the strings at null until they are set, whereas Observation
	 * starts its start and end at -1.
	 */
	private int start;

	private int end;

	private String recordId;

	private String recordName;

	private String category;

	private int sequence;

	private int mode;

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

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String recordName) {
		this.recordName = recordName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
