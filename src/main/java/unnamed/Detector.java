package unnamed;

/**
 * A detector of a scan record.
 */
public class Detector {

	private String name;

	public Detector(String name) {
		this.name = name;
	}

	/** The name given where none is known. */
	public static String getDefaultName() {
		return "default";
	}

	public String getName() {
		return name;
	}
}
