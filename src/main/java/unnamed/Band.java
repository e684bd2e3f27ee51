package unnamed;

/**
 * A band of a scan record: a named time of day. Observations fall into the
 * category of their band's name.
 */
public class Band {

	private String name;

	private int hour;

	private int minute;

	public Band(String name, int hour, int minute) {
		this.name = name;
		this.hour = hour;
		this.minute = minute;
	}

	public String getName() {
		return name;
	}

	/** A new calendar at the band's time of day. */
	public BandTime getTime() {
		return new BandTime(name, hour, minute);
	}

	int getHour() {
		return hour;
	}

	int getMinute() {
		return minute;
	}

	public String toString() {
		return name;
	}
}
