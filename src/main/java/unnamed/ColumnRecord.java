/*
 * Holds one column record as text fields, each empty until set, and joins them into a single line
 * for display.
 */
package unnamed;

/**
 * A column record: named by channels and filters, or imported whole.
 */
public class ColumnRecord {

	/**
	 * Every field starts as the empty string rather than null, so a field left unset never prints
	 * as "null".
	 */
	private String name = "";

	private String label = "";

	private String street = "";

	private String city = "";

	private String state = "";

	private String zip = "";

	private String type = "";

	private String status = "";

	private String group = "";

	private String email = "";

	private String phone = "";

	public ColumnRecord() {
	}

	public ColumnRecord(String name) {
		this.name = name;
	}

	public void setName(String name, String label) {
		this.name = name;
		this.label = label;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String toString() {
		// Joins the fields with spaces in a fixed order, then collapses runs of spaces and trims,
		// so empty fields leave no gaps: name "A" with only city "B" gives "A B".
		return (name + " " + label + " " + street + " " + city + " " + state + " " + zip + " " + type + " "
				+ status + " " + group + " " + email + " " + phone).replaceAll(" +", " ").trim();
	}
}
