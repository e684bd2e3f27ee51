/*
 * Drives the main window's import screen against an in-memory H2 database that holds one channel
 * table, made once for the class. Each test starts a window in its own temp directory and opens
 * the import. Through fill it enters the host, port, database, query and a column-to-key mapping,
 * then runs the import and checks either the records built in the main window or the error
 * dialogs. close runs Ui.closeAll after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import, run from the main window. The database type and mode combos
 * hold blank names only, so they stay on type 0 (URL = host + port + database)
 * and mode 0 (channels).
 */
class ImportTest {

	// the H2 URL, split over the host, port and database fields of type 0
	static final String HOST = "jdbc:h2:mem:import", PORT = "1", DATABASE = ";DB_CLOSE_DELAY=-1";

	@TempDir
	File dir;

	MainWindow main;

	@BeforeAll
	static void database() throws Exception {
		// Joined, the URL reads jdbc:h2:mem:import1;DB_CLOSE_DELAY=-1, the same URL the import
		// builds from its three fields; the close delay keeps the in-memory database alive after
		// this connection, so the import's own connections still see the table.
		Connection c = DriverManager.getConnection(HOST + PORT + DATABASE);
		Statement s = c.createStatement();
		s.execute("CREATE TABLE IF NOT EXISTS chan(id VARCHAR(9), name VARCHAR(9), phone VARCHAR(9), col VARCHAR(9))");
		// CREATE TABLE IF NOT EXISTS keeps an existing table, so old rows are cleared first and
		// exactly these two rows remain.
		s.execute("DELETE FROM chan");
		s.execute("INSERT INTO chan VALUES ('a1', 'Alpha', '555', 'X'), (' b2 ', NULL, '556', 'Y')");
	}

	void openImport() throws Exception {
		main = Ui.start(dir);
		Ui.click(Ui.button(main, "Import..."));
	}

	@AfterEach
	void close() throws Exception {
		Ui.closeAll();
	}

	/** Fills the connection fields and the query, and maps result column i to keys[i]. */
	void fill(String host, String port, String database, String query, String... keys) throws Exception {
		Ui.edt(() -> {
			List<JTextField> fields = Ui.all(main, JTextField.class);
			// Text fields are taken by position: the first is the host and the last is the
			// database, while the port sits in the first NumericField.
			fields.get(0).setText(host);
			Ui.all(main, NumericField.class).get(0).setText(port);
			fields.get(fields.size() - 1).setText(database);
			Ui.all(main, JTextPane.class).get(0).setText(query);
			JTable table = Ui.all(main, JTable.class).get(0);
			for (int i = 0; i < keys.length; i++) {
				// Each key adds one mapping row and edits that row's key column, so row i gets
				// keys[i]; the table must start empty for the indices to match.
				Ui.all(main, AddButton.class).get(0).doClick();
				table.editCellAt(i, 1);
				// choosing in the column's combo ends the edit
				((JComboBox) table.getEditorComponent()).setSelectedItem(keys[i]);
			}
			return null;
		});
	}

	JButton runButton() {
		// Plain buttons are taken by position: 0 goes back, 2 runs the import, and 1, in the error
		// test, disables run again after a mapping row was added.
		return Ui.plainButtons(main).get(2);
	}

	JButton backButton() {
		return Ui.plainButtons(main).get(0);
	}

	@Test
	void backShowsTheTabsAgain() throws Exception {
		openImport();
		JTable mapping = Ui.all(main, JTable.class).get(0);
		Ui.click(backButton());
		assertTrue(main.getTabbedPane().isShowing());
		assertFalse(mapping.isShowing());
		Ui.click(Ui.button(main, "Import..."));
		assertFalse(main.getTabbedPane().isShowing());
		assertTrue(Ui.all(main, JTable.class).get(0).isShowing());
	}

	@Test
	void importsChannelsIntoTheMainWindow() throws Exception {
		openImport();
		// Five keys give five mapping rows for four query columns; the extra NAME row at index 4
		// is removed below before the run.
		fill(HOST, PORT, DATABASE, "SELECT id, name, phone, col FROM chan ORDER BY id", ColumnKeys.IDENTIFIER,
				ColumnKeys.NAME, ColumnKeys.PHONE, ColumnKeys.COLUMNS, ColumnKeys.NAME);
		Ui.edt(() -> {
			JTable table = Ui.all(main, JTable.class).get(0);
			table.setRowSelectionInterval(4, 4);
			Ui.all(main, RemoveButton.class).get(0).doClick();
			assertEquals(4, table.getRowCount());
			assertTrue(runButton().isEnabled());
			runButton().doClick();
			return null;
		});
		Hashtable channels = main.getChannels();
		// The padded ' b2 ' comes back trimmed, and its null name is replaced by the id.
		assertEquals("Alpha [a1] 1 555 [X]", channels.get("a1").toString());
		assertEquals("b2 [b2] 1 556 [Y]", channels.get("b2").toString());
		assertEquals(2, main.getColumns().size());
		// A successful run switches to tab 1, and back then leads to the config window, which
		// lists both channels.
		assertEquals(1, main.getTabbedPane().getSelectedIndex());
		Ui.click(backButton());
		assertTrue(main.getConfigWindow().isShowing());
		assertEquals(2, Ui.all(main.getConfigWindow(), JTable.class).get(0).getRowCount());
	}

	@Test
	void errorsGoToTheMessageLoggerAndTheImportStaysOpen() throws Exception {
		openImport();
		// With no query and no mapping rows, run stays disabled; the steps below show that it
		// needs both a query and at least one mapping row.
		fill(HOST, PORT, DATABASE, "");
		Ui.edt(() -> {
			assertFalse(runButton().isEnabled());
			Ui.all(main, JTextPane.class).get(0).setText("SELECT 1");
			assertFalse(runButton().isEnabled());
			Ui.all(main, AddButton.class).get(0).doClick();
			assertTrue(runButton().isEnabled());
			Ui.plainButtons(main).get(1).doClick();
			assertFalse(runButton().isEnabled());
			return null;
		});
		// One failure each: a SQL syntax error, a PostgreSQL URL on port 1 of localhost, and an
		// identifier column that holds only blanks.
		String[][] failures = {
				{HOST, PORT, DATABASE, "SELEC nothing", ColumnKeys.IDENTIFIER},
				{"jdbc:postgresql://localhost:", PORT, "/none", "SELECT 1", ColumnKeys.IDENTIFIER},
				{HOST, PORT, DATABASE, "SELECT '  ', 'n'", ColumnKeys.IDENTIFIER}};
		for (String[] f : failures) {
			Ui.edt(() -> {
				((ResultTableModel) Ui.all(main, JTable.class).get(0).getModel()).clear();
				return null;
			});
			fill(f[0], f[1], f[2], f[3], f[4]);
			// Run is clicked later on the event thread because the error dialog is modal;
			// closeErrorDialog waits for it and closes it, and the import must still be showing
			// afterwards.
			SwingUtilities.invokeLater(() -> runButton().doClick());
			Ui.closeErrorDialog();
			assertTrue(runButton().isShowing());
		}
		// another password must not reuse the last connection
		Ui.edt(() -> {
			Ui.all(main, JPasswordField.class).get(0).setText("changed");
			return null;
		});
		SwingUtilities.invokeLater(() -> runButton().doClick());
		String message = Ui.closeErrorDialog();
		assertTrue(message.startsWith("Wrong user name or password"), message);
		assertTrue(main.getChannels().isEmpty());
	}

	@Test
	void buildsTheRecordsOfTheOtherModes() throws Exception {
		main = Ui.start(dir);
		// The panel's record builders are called directly here, without any query.
		QueryEditorPanel panel = Ui.edt(() -> new QueryEditorPanel(null, main));
		Hashtable row = panel.createFilterTemplate();
		row.put(ColumnKeys.IDENTIFIER, "dom");
		((Vector) row.get(ColumnKeys.COLUMNS)).addElement("X");
		panel.buildFilter(row);
		assertEquals("dom [dom]   [X]", main.getFilters().get("dom").toString());
		row = panel.createContactTemplate();
		row.put(ColumnKeys.LAST_NAME, "Lee");
		row.put(ColumnKeys.CITY, "Rome");
		panel.buildContactRecord(row);
		assertEquals("Lee default Rome", main.getContacts().get("Lee").toString());
		row = panel.createAccountTemplate();
		row.put(ColumnKeys.FIRST_NAME, "Ann");
		row.put(ColumnKeys.LAST_NAME, "Lee");
		row.put(ColumnKeys.ACCOUNT_ID, "7");
		panel.buildAccountRecord(row);
		assertEquals("Ann Lee 7", main.getAccounts().get("Ann Lee").toString());
		row = panel.createColumnRecordTemplate();
		row.put(ColumnKeys.FIRST_NAME, "Ann");
		row.put(ColumnKeys.PHONE, "555");
		panel.buildColumnRecord(row);
		assertEquals("Ann 555", main.getColumns().get("Ann").toString());
		// A fresh template without the filled keys is rejected by every builder with a
		// ParseException.
		assertThrows(ParseException.class, () -> panel.buildFilter(panel.createFilterTemplate()));
		assertThrows(ParseException.class, () -> panel.buildContactRecord(panel.createContactTemplate()));
		assertThrows(ParseException.class, () -> panel.buildAccountRecord(panel.createAccountTemplate()));
		assertThrows(ParseException.class, () -> panel.buildColumnRecord(panel.createColumnRecordTemplate()));
	}
}
