/*
 * Keeps a contact's name, full name, address, note and email as text, each empty until set, and
 * shows them as one line.
 */
package unnamed;

/**
 * An imported contact.
 */
public class ContactRecord {

	private String name = "";

	private String fullName = "";

	private String address = "";

	private String note = "";

	private String email = "";

	public void setName(String name) {
		this.name = name;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String toString() {
		// Full name comes first, and the spaces left by empty fields are collapsed and trimmed
		// away.
		return (fullName + " " + name + " " + email + " " + address + " " + note).replaceAll(" +", " ").trim();
	}
}
