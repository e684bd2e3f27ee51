/*
 * Stores a filter's key, display name, group, phone and column records. The name starts out equal
 * to the key until setName changes it.
 */
package unnamed;

import java.util.Vector;

/**
 * A filter: imported from a query, or one of a scan record's filters.
 */
public class Filter {

	private String key;

	private String name;

	private String group = "";

	private String phone = "";

	private Vector columns = new Vector();

	public Filter(String key) {
		this.key = key;
		this.name = key;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void addColumn(ColumnRecord column) {
		columns.addElement(column);
	}

	/**
	 * Shows the name, the bracketed key, the group and phone, then the columns in the order they
	 * were added, as Vector's toString writes them.
	 */
	public String toString() {
		return name + " [" + key + "] " + group + " " + phone + " " + columns;
	}
}
