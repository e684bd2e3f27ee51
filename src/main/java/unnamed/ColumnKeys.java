/*
 * Defines, as string constants, the keys that an import query's result columns can be mapped to;
 * the class holds no state of its own.
 */
package unnamed;

/**
 * The keys that a result column of an import query can be mapped to.
 */
public class ColumnKeys {

	public static final String NAME = "name";
	public static final String IDENTIFIER = "identifier";
	public static final String FILTER = "filter";
	public static final String COLUMNS = "columns";
	public static final String PHONE = "phone";
	public static final String GROUP = "group";
	/**
	 * Several keys contain a space, such as "first name" and "account id", so they are phrases
	 * rather than single words.
	 */
	public static final String FIRST_NAME = "first name";
	public static final String LAST_NAME = "last name";
	public static final String EMAIL = "email";
	public static final String STREET = "street";
	public static final String CITY = "city";
	public static final String STATE = "state";
	public static final String ZIP = "zip";
	public static final String NOTE = "note";
	/**
	 * The account keys and the column keys both end in type, status and group, and only their
	 * prefixes tell each pair apart.
	 */
	public static final String ACCOUNT_ID = "account id";
	public static final String ACCOUNT_TYPE = "account type";
	public static final String ACCOUNT_STATUS = "account status";
	public static final String ACCOUNT_GROUP = "account group";
	public static final String COLUMN_TYPE = "column type";
	public static final String COLUMN_STATUS = "column status";
	public static final String COLUMN_GROUP = "column group";
}
