package unnamed;

import java.util.GregorianCalendar;

/**
 * The time of a band: a calendar that carries the band's name.
 */
public class BandTime extends GregorianCalendar {

	private String name;

	public BandTime(String name, int hour, int minute) {
		this.name = name;
		set(HOUR_OF_DAY, hour);
		set(MINUTE, minute);
	}

	public String getName() {
		return name;
	}

	/** The time of day as HH:MM. */
	public String getTimeOfDay() {
		return String.format("%02d:%02d", get(HOUR_OF_DAY), get(MINUTE));
	}
}
