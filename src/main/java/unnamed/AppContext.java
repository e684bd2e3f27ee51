package unnamed;

import java.util.Hashtable;

import javax.swing.JTabbedPane;

/**
 * What the import takes from the main window: the imported records and the
 * views that show them.
 */
public interface AppContext {

	Hashtable getChannels();

	Hashtable getFilters();

	Hashtable getColumns();

	Hashtable getContacts();

	Hashtable getAccounts();

	ConfigWindow getConfigWindow();

	JTabbedPane getTabbedPane();
}
