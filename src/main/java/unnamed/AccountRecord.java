package unnamed;

/**
 * An imported account: a contact with an account's identifier, type, status
 * and group.
 */
public class AccountRecord extends ContactRecord {

	private String id = "";

	private String type = "";

	private String status = "";

	private String group = "";

	public void setId(String id) {
		this.id = id;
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

	public String toString() {
		return (super.toString() + " " + id + " " + type + " " + status + " " + group).replaceAll(" +", " ").trim();
	}
}
