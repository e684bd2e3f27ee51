package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The connection settings of the import query, and the connection made from them.
 */
public class DbConfig {

	public static String driverClass = "";

	public static String url = "";

	public static String user = "";

	public static String password = "";

	public static Connection cachedConnection = null;

	private static String cachedUrl;

	private static String cachedUser;

	private static String cachedPassword;

	/**
	 * Returns an open connection for the current settings, loading the driver
	 * class first when one is named. The last connection is kept while it is
	 * open and the URL, the user and the password stay the same.
	 */
	public static Connection getConnection() throws SQLException {
		if ((cachedConnection != null) && !cachedConnection.isClosed() && url.equals(cachedUrl)
				&& user.equals(cachedUser) && password.equals(cachedPassword)) {
			return cachedConnection;
		}
		if ((driverClass != null) && (driverClass.length() != 0)) {
			try {
				Class.forName(driverClass);
			} catch (ClassNotFoundException e) {
				throw new SQLException(e.getMessage(), e);
			}
		}
		cachedConnection = DriverManager.getConnection(url, user, password);
		cachedUrl = url;
		cachedUser = user;
		cachedPassword = password;
		return cachedConnection;
	}

	public static void close(ResultSet resultSet) throws SQLException {
		resultSet.close();
	}

	public static void close(Statement statement) throws SQLException {
		statement.close();
	}

	public static void close(Connection connection) throws SQLException {
		connection.close();
	}
}
