package unnamed;

import java.util.Vector;

/**
 * A channel: imported from a query, or one of a scan record's channels.
 */
public class Channel {

	private String id;

	private String name;

	private Filter filter;

	private String phone = "";

	private Vector columns = new Vector();

	public Channel(String id, Filter filter) {
		this.id = id;
		this.filter = filter;
		this.name = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Names the channel after its identifier. */
	public void useDefaultName() {
		name = id;
	}

	public Filter getFilter() {
		return filter;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void addColumn(ColumnRecord column) {
		columns.addElement(column);
	}

	public String toString() {
		return name + " [" + id + "] " + filter.getName() + " " + phone + " " + columns;
	}
}
