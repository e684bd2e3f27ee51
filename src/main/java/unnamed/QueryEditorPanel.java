/*
 * Shows a Swing form that connects to a database through JDBC, runs a typed query and turns each
 * result row into application records. The constructor calls buildComponents to create the
 * widgets, fills the two combos and then wires the listeners. typeCombo chooses the driver and
 * which connection fields are shown. modeCombo chooses the cell editor for table column 1 and
 * which template and build method fillRows uses. runQuery writes the connection settings into the
 * static DbConfig fields and executes the query; fillRows then passes each row through one reused
 * Hashtable template into a build method, which stores new records in tables shared through
 * AppContext.
 */
package unnamed;

import com.Ostermiller.Syntax.HighlightedDocument;
import com.l2fprod.util.WindowUtils;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumnModel;

/**
 * Holds a panel rather than extending one; callers embed the JPanel that getPanel and getComponent
 * both return.
 */
public class QueryEditorPanel {

	/**
	 * Root panel built by buildComponents; runQuery and showInFrame find the enclosing window
	 * through it, so it must sit inside a window when they run.
	 */
	private JPanel panel = null;

	private JLabel titleLabel;

	private JLabel typeLabel;

	private JLabel hostLabel;

	private JLabel userLabel;

	private JLabel filterTitleLabel;

	private JLabel databaseLabel;

	private JLabel hintLabel;

	private JLabel tableTitleLabel;

  private JLabel queryLabel;
  
	private JLabel portLabel;
	
	private JLabel passwordLabel;

	private JButton addRowButton;

	private JButton removeRowButton;

	/**
	 * Enabled only while updateButtonState finds every input the selected type needs filled in.
	 */
	private JButton runButton;

	private JButton clearButton;

	private JButton backButton;

	/**
	 * The order sets typeCombo's indexes. Indexes 0 and 1 need host and port, index 2 uses only
	 * the database field, and runQuery, updateButtonState and updateFieldVisibility switch on
	 * these positions.
	 */
	private String[] typeNames = {UI_TEXTS[39],
			UI_TEXTS[30],
			UI_TEXTS[34]};

	private JComboBox typeCombo;

	/**
	 * The order sets modeCombo's indexes 0 to 4. updateColumnEditors, createRowTemplate and
	 * fillRows map them to channel, filter, contact, account and column-record handling, and
	 * runQuery maps them to the config window or the result dialog; reordering means changing
	 * every one of those switches.
	 */
	private String[] modeNames = {StringCryptor.decrypt(UI_TEXTS[25]), StringCryptor.decrypt(UI_TEXTS[35]), StringCryptor.decrypt(UI_TEXTS[42]),
			StringCryptor.decrypt(UI_TEXTS[36]),
			StringCryptor.decrypt(UI_TEXTS[31])};

	private JComboBox modeCombo;

	/**
	 * These constants are computed during class initialization, which runs in textual order. The
	 * editor item arrays below concatenate them, so they must stay declared above those arrays.
	 */
	public static String LABEL_KEY_NAME = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_TITLE = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_CODE = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_ID = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_TYPE = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_ADDRESS = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_PHONE = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_GROUP = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_FIRST = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_LAST = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_EMAIL = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_NOTE = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_SURNAME = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_GIVEN = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_CITY = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_STATE = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_ZIP = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_COUNTRY = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_ORG = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	public static String LABEL_KEY_DEPT = StringCryptor.decrypt(fromXorChars(toXorChars("")));

	/**
	 * Items for the combo editor that updateColumnEditors puts on table column 1 in mode 0; each
	 * entry begins with a ColumnKeys constant.
	 */
	public static String[] channelColumnNames = {ColumnKeys.NAME + fromXorChars(toXorChars("")) + LABEL_KEY_NAME + "",
			ColumnKeys.IDENTIFIER + fromXorChars(toXorChars("")) + LABEL_KEY_TITLE + "",
			ColumnKeys.FILTER + fromXorChars(toXorChars("")) + LABEL_KEY_ID + "",
			ColumnKeys.COLUMNS + fromXorChars(toXorChars("")) + LABEL_KEY_TYPE + "",
			ColumnKeys.PHONE + fromXorChars(toXorChars("")) + LABEL_KEY_PHONE + ""};

	/**
	 * Items for the column 1 combo editor in mode 1.
	 */
	public static String[] filterColumnNames = {ColumnKeys.NAME + fromXorChars(toXorChars("")) + LABEL_KEY_NAME + "",
			ColumnKeys.IDENTIFIER + fromXorChars(toXorChars("")) + LABEL_KEY_CODE + "",
			ColumnKeys.COLUMNS + fromXorChars(toXorChars("")) + LABEL_KEY_ADDRESS + "",
			ColumnKeys.GROUP + fromXorChars(toXorChars("")) + LABEL_KEY_GROUP + "",
			ColumnKeys.PHONE + fromXorChars(toXorChars("")) + LABEL_KEY_PHONE + ""};

	/**
	 * Items for the column 1 combo editor in mode 2; some entries are bare ColumnKeys constants
	 * with nothing appended.
	 */
	public static String[] contactColumnNames = {ColumnKeys.NAME + fromXorChars(toXorChars("")) + LABEL_KEY_NAME + "",
			ColumnKeys.FIRST_NAME,
			ColumnKeys.LAST_NAME,
			ColumnKeys.EMAIL + fromXorChars(toXorChars("")) + LABEL_KEY_FIRST + "",
			ColumnKeys.STREET + fromXorChars(toXorChars("")) + LABEL_KEY_LAST + "",
			ColumnKeys.CITY,
			ColumnKeys.STATE + fromXorChars(toXorChars("")) + LABEL_KEY_EMAIL + "",
			ColumnKeys.ZIP,
			ColumnKeys.NOTE + fromXorChars(toXorChars("")) + LABEL_KEY_NOTE + ""};

	/**
	 * Items for the column 1 combo editor in mode 3, adding the account keys to the contact set.
	 */
	public static String[] accountColumnNames = {ColumnKeys.NAME + fromXorChars(toXorChars("")) + LABEL_KEY_NAME + "",
			ColumnKeys.FIRST_NAME,
			ColumnKeys.LAST_NAME,
			ColumnKeys.EMAIL + fromXorChars(toXorChars("")) + LABEL_KEY_SURNAME + "",
			ColumnKeys.STREET + fromXorChars(toXorChars("")) + LABEL_KEY_GIVEN + "",
			ColumnKeys.CITY,
			ColumnKeys.STATE + fromXorChars(toXorChars("")) + LABEL_KEY_EMAIL + "",
			ColumnKeys.ZIP + fromXorChars(toXorChars("")) + LABEL_KEY_CITY + "",
			ColumnKeys.NOTE + fromXorChars(toXorChars("")) + LABEL_KEY_STATE + "",
			ColumnKeys.ACCOUNT_ID + fromXorChars(toXorChars("")) + LABEL_KEY_ZIP + "",
			ColumnKeys.ACCOUNT_TYPE + fromXorChars(toXorChars("")) + LABEL_KEY_COUNTRY + "",
			ColumnKeys.ACCOUNT_STATUS,
			ColumnKeys.ACCOUNT_GROUP};

	/**
	 * Items for the column 1 combo editor in mode 4, adding PHONE and the column-record keys.
	 */
	public static String[] columnRecordColumnNames = {ColumnKeys.NAME + fromXorChars(toXorChars("")) + LABEL_KEY_NAME + "",
			ColumnKeys.FIRST_NAME,
			ColumnKeys.LAST_NAME,
			ColumnKeys.EMAIL + fromXorChars(toXorChars("")) + LABEL_KEY_ORG + "",
			ColumnKeys.STREET + fromXorChars(toXorChars("")) + LABEL_KEY_DEPT + "",
			ColumnKeys.CITY,
			ColumnKeys.STATE + fromXorChars(toXorChars("")) + LABEL_KEY_EMAIL + "",
			ColumnKeys.ZIP,
			ColumnKeys.PHONE + fromXorChars(toXorChars("")) + LABEL_KEY_PHONE + "",
			ColumnKeys.COLUMN_TYPE,
			ColumnKeys.COLUMN_STATUS,
			ColumnKeys.COLUMN_GROUP};

	/**
	 * Indexed table of the texts this class shows or uses as driver class names, URL prefixes,
	 * default ports and error messages. Each entry is produced at class initialization by
	 * toXorChars followed by fromXorChars, and some pass through StringCryptor.decrypt again where
	 * they are used. Indexes are referenced throughout the class, so entries must not be reordered
	 * or removed.
	 */
	private static String[] UI_TEXTS = {
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars("")),
			fromXorChars(toXorChars(""))
	};

	/**
	 * The constructor creates one combo and one DefaultCellEditor per mode once.
	 * updateColumnEditors swaps them onto column 1, so each mode's item list survives mode
	 * changes.
	 */
	private JComboBox channelEditorCombo;

	private JComboBox filterEditorCombo;

	private JComboBox contactEditorCombo;

	private JComboBox accountEditorCombo;

	private JComboBox columnRecordEditorCombo;

	private DefaultCellEditor channelCellEditor;

	private DefaultCellEditor filterCellEditor;

	private DefaultCellEditor contactCellEditor;

	private DefaultCellEditor accountCellEditor;

	private DefaultCellEditor columnRecordCellEditor;

	private JTextField hostField;

	/**
	 * Created as a NumericField in buildComponents. updateFieldVisibility overwrites its text with
	 * the default port of the chosen type.
	 */
	private JTextField portField;

	private JTextField userField;

	/**
	 * runQuery reads it with getPassword and copies it into DbConfig.password as a String.
	 */
	private JPasswordField passwordField;

	private JTextField databaseField;

	/**
	 * Installed as queryPane's document in the constructor, before the shared document listener is
	 * attached to queryPane.getDocument(), so that listener observes this document.
	 */
	private HighlightedDocument queryDocument;

	private JTextPane queryPane;

	/**
	 * Rows the user adds with the add button. updateButtonState requires at least one of them, and
	 * fillRows reads the model's column names to map result-set columns to template keys.
	 */
	private ResultTableModel rowModel;

	private JTable resultTable;
	
	/**
	 * Panel that showInFrame restores. When it is null, the back button does nothing and a
	 * successful run disposes the enclosing window instead.
	 */
	private JPanel returnPanel;
	
	/**
	 * Source of the shared channel, filter, column, contact and account tables that the build
	 * methods fill, and of the config window and tabbed pane that runQuery switches to.
	 */
	private AppContext mainWindow;

	/**
	 * Creates the query editor; the return panel is shown again by showInFrame().
	 */
	public QueryEditorPanel(JPanel returnPanel, AppContext mainWindow) {

		// The editors are built from the static item arrays here and are attached to the table
		// only later, by updateColumnEditors.
		channelEditorCombo = new JComboBox(channelColumnNames);
		filterEditorCombo = new JComboBox(filterColumnNames);
		contactEditorCombo = new JComboBox(contactColumnNames);
		accountEditorCombo = new JComboBox(accountColumnNames);
		columnRecordEditorCombo = new JComboBox(columnRecordColumnNames);
		channelCellEditor = new DefaultCellEditor(channelEditorCombo);
		filterCellEditor = new DefaultCellEditor(filterEditorCombo);
		contactCellEditor = new DefaultCellEditor(contactEditorCombo);
		accountCellEditor = new DefaultCellEditor(accountEditorCombo);
		columnRecordCellEditor = new DefaultCellEditor(columnRecordEditorCombo);
		queryDocument = new HighlightedDocument();
		rowModel = new ResultTableModel();

		// calls an ide generated method.
		buildComponents();

		this.returnPanel = returnPanel;
		this.mainWindow = mainWindow;
		
		// The pane's document is replaced here, before the listeners at the end attach to
		// queryPane.getDocument(); that order is what lets edits in the highlighted document
		// update the run button.
		queryPane.setDocument(queryDocument);

		queryDocument.setHighlightStyle(HighlightedDocument.i);
		// Setting the model creates the table's columns, which updateColumnEditors later addresses
		// by indexes 0 and 1.
		resultTable.setModel(rowModel);

		// Items are added before any listener is attached. Adding the first item to an empty combo
		// selects it and fires an action event, and at this point no handler receives it.
		for (int i = 0; i < typeNames.length; i++) {
			typeCombo.addItem(typeNames[i]);
		}

		for (int i = 0; i < modeNames.length; i++) {
			modeCombo.addItem(modeNames[i]);
		}

		// These texts replace the placeholders that buildComponents assigned.
		runButton.setText(StringCryptor.decrypt(UI_TEXTS[37]));
		clearButton.setText(StringCryptor.decrypt(UI_TEXTS[29]));
		backButton.setText(StringCryptor.decrypt(UI_TEXTS[23]));
		
		// Section titles get a bold 15-point version of their current font.
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 15));
		filterTitleLabel.setFont(filterTitleLabel.getFont().deriveFont(Font.BOLD, 15));
		tableTitleLabel.setFont(tableTitleLabel.getFont().deriveFont(Font.BOLD, 15));
		
		titleLabel.setText(StringCryptor.decrypt(UI_TEXTS[41]));
		filterTitleLabel.setText(StringCryptor.decrypt(UI_TEXTS[38]));
		tableTitleLabel.setText(StringCryptor.decrypt(UI_TEXTS[43]));
		
		typeLabel.setText(StringCryptor.decrypt(UI_TEXTS[32]));
	  hostLabel.setText(StringCryptor.decrypt(UI_TEXTS[24]));
		userLabel.setText(StringCryptor.decrypt(UI_TEXTS[28]));
		databaseLabel.setText(StringCryptor.decrypt(UI_TEXTS[27]));
		hintLabel.setText(StringCryptor.decrypt(UI_TEXTS[26]));		
		queryLabel.setText(StringCryptor.decrypt(UI_TEXTS[32]));
		portLabel.setText(StringCryptor.decrypt(UI_TEXTS[33]));
		passwordLabel.setText(StringCryptor.decrypt(UI_TEXTS[40]));

		// Called directly because no listener is attached yet. It shows or hides host and port for
		// the initial type and fills in the default port.
		updateFieldVisibility();

		/* ---------------------------------------------- */
		/* attach action listeners */
		/* ---------------------------------------------- */

		typeCombo.addActionListener(new ActionListener() {

			// A type change first updates field visibility and the default port, then the editors;
			// updateColumnEditors ends with updateButtonState, so the run button reflects the new
			// set of required fields.
			public void actionPerformed(ActionEvent arg0) {
				updateFieldVisibility();
				updateColumnEditors();

			}

		});

		modeCombo.addActionListener(new ActionListener() {

			// A mode change swaps the column 1 editor. Rows already in the model keep the template
			// of the mode they were added in.
			public void actionPerformed(ActionEvent e) {
				updateColumnEditors();
			}

		});

		// Empties the row model, then re-checks whether run may stay enabled.
		clearButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				rowModel.clear();
				updateButtonState();

			}

		});
		
		backButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Restores the return panel, or does nothing when none was given.
				showInFrame();
			}

		});

		addRowButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Adds a fresh template for the current mode as a new table row.
				rowModel.addRow(createRowTemplate());
				updateButtonState();

			}

		});

		removeRowButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Removes the selected row, if any, then re-checks the run button.
				removeSelectedRow();
				updateButtonState();

			}

		});

		runButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				runQuery();
			}

		});

		// One listener shared by host, port, database and query, so any edit re-checks whether run
		// may be enabled. User and password are not watched, because updateButtonState does not
		// require them.
		DocumentListener documentListener = new DocumentListener() {

			public void changedUpdate(DocumentEvent e) {
				updateButtonState();

			}

			public void insertUpdate(DocumentEvent e) {
				updateButtonState();
			}

			public void removeUpdate(DocumentEvent e) {
				updateButtonState();
			}
		};

		hostField.getDocument().addDocumentListener(documentListener);
		portField.getDocument().addDocumentListener(documentListener);
		databaseField.getDocument().addDocumentListener(documentListener);
		queryPane.getDocument().addDocumentListener(documentListener);
		
		
		// Brings the run button and the column 1 editor into line with the initial selections of
		// both combos.
		updateButtonState();
		updateColumnEditors();

	}

	/**
	 * Returns the main panel
	 */
	public JPanel getPanel() {
		// Returns the same panel as getComponent.
		return panel;
	}

	/**
	 * Puts the combo editor for the selected mode on table column 1, so editing that cell offers
	 * the mode's item list. A mode index outside 0 to 4, such as -1 with nothing selected, leaves
	 * the current editor in place. getColumn(1) needs the table model to expose at least two
	 * columns.
	 */
	public void updateColumnEditors() {
		int type = modeCombo.getSelectedIndex();
		TableColumnModel tcm = resultTable.getColumnModel();

		switch (type) {
			case 0 :
				tcm.getColumn(1).setCellEditor(channelCellEditor);
				break;

			case 1 :
				tcm.getColumn(1).setCellEditor(filterCellEditor);
				break;

			case 2 :
				tcm.getColumn(1).setCellEditor(contactCellEditor);
				break;

			case 3 :
				tcm.getColumn(1).setCellEditor(accountCellEditor);
				break;

			case 4 :
				tcm.getColumn(1).setCellEditor(columnRecordCellEditor);
				break;
		}

		// Column 0 gets a preferred width of 40 pixels after every editor swap.
		tcm.getColumn(0).setPreferredWidth(40);
		// Ends with a run-button check, so callers get both updates from one call.
		updateButtonState();
	}

	/**
	 * Enables run only when every input the chosen type needs is non-empty and at least one row
	 * exists. With type 0, host "db", port "5432", database "x", some query text and one row, run
	 * is enabled; clearing the host disables it. For type indexes 2 and above, host and port are
	 * not checked.
	 */
	public void updateButtonState() {
		if (typeCombo.getSelectedIndex() < 2) {
			if ((hostField.getText().length() == 0)
					|| (portField.getText().length() == 0)
					|| (databaseField.getText().length() == 0)
					|| (queryPane.getText().length() == 0)
					|| rowModel.getRows().isEmpty()) {
				
				runButton.setEnabled(false);

			} else {
				runButton.setEnabled(true);
			}
		} else {

			if ((databaseField.getText().length() == 0)
					||(queryPane.getText().length() == 0)
					|| rowModel.getRows().isEmpty()) {
				
				runButton.setEnabled(false);

			} else {
				runButton.setEnabled(true);
			}

		}
	}

	/**
	 * Returns a new Hashtable for the selected mode, keyed by ColumnKeys constants with empty
	 * string values, plus a Vector for list-valued keys. Returns null when the mode index is
	 * outside 0 to 4. It is called once per added row and once per fillRows call.
	 */
	public Hashtable createRowTemplate() {
		Hashtable result = null;
		int type = modeCombo.getSelectedIndex();

		switch (type) {
			case 0 :
				result = createChannelTemplate();
				break;

			case 1 :
				result = createFilterTemplate();
				break;

			case 2 :
				result = createContactTemplate();
				break;

			case 3 :
				result = createAccountTemplate();
				break;

			case 4 :
				result = createColumnRecordTemplate();
				break;
		}

		return result;
	}

	/**
	 * Connects with the form's settings, executes the query text as typed and imports every row
	 * through fillRows. Errors from the driver or from a build method are logged and leave the
	 * form open.
	 */
	public void runQuery() {
		boolean succeeded = false;

		String host = hostField.getText();
		String port = portField.getText();
		// User and password are stored in static DbConfig fields shared across the program, so
		// they stay set after this call returns.
		DbConfig.user = userField.getText();
		DbConfig.password = new String(passwordField.getPassword());
		String databaseName = databaseField.getText();

		// Types 0 and 1 build the URL from a prefix, host, port and database name; type 2 uses
		// only the database name. With no matching index, the previous driver and URL in DbConfig
		// stay in place.
		switch (typeCombo.getSelectedIndex()) {
			case 0 :
				DbConfig.driverClass = UI_TEXTS[51];
				DbConfig.url = UI_TEXTS[47]
						+ host + "" + port + "" + databaseName;
				break;

			case 1 :
				DbConfig.driverClass = UI_TEXTS[50];
				DbConfig.url = UI_TEXTS[49]
						+ host + "" + port + "" + databaseName;
				break;

			case 2 :
				DbConfig.driverClass = UI_TEXTS[46];
				DbConfig.url = UI_TEXTS[48]
						+ databaseName;
				break;
		}

		try {
			// The finally block closes the connection even when preparing, executing or importing
			// fails.
			Connection dbconn = DbConfig.getConnection();
			try {

				// The query text is prepared with no parameters bound and then executed.
				PreparedStatement statement = dbconn.prepareStatement(queryPane.getText());

				ResultSet result = statement.executeQuery();

				// Rows are imported while the result set is still open; they have to be read
				// before it is closed just below.
				succeeded = fillRows(result);

				DbConfig.close(result);
				DbConfig.close(statement);
			} finally {
				DbConfig.close(dbconn);
			}

		} catch (SQLException e) {
			// A driver error is reported through the message logger. succeeded stays false, so
			// none of the navigation below happens.
			MessageLogger.getInstance().writeError(null, e.getMessage(), true);

		} catch (ParseException e) {
			// A ParseException comes from a build method rejecting a row, for example one with no
			// identifier or no names. The import stops at that row, and records built from earlier
			// rows stay in the shared tables.
			MessageLogger.getInstance().writeError(null, e.getMessage(), true);
		}

		// On success, modes 0 to 3 refresh the config window, switch the main tabs to index 1 and
		// select the same index in the config window's type combo; mode 4 opens a ResultDialog
		// instead.
		int type = modeCombo.getSelectedIndex();
		if (succeeded) {
			
			
			if (type != 4) {
				
				ConfigWindow configWindow = mainWindow.getConfigWindow();
				configWindow.refresh();
				mainWindow.getTabbedPane().setSelectedIndex(1);
				
				JComboBox typecombo = configWindow.getTypeCombo();
				
				switch (type)
				{
					case 0 :
						typecombo.setSelectedIndex(0);
						break;
					case 1 :
						typecombo.setSelectedIndex(1);
						break;
					case 2 :
						typecombo.setSelectedIndex(2);
						break;
					case 3 :
						typecombo.setSelectedIndex(3);
						break;
				}
				
			} else {

				ResultDialog resultDialog = new ResultDialog(mainWindow);
				// The dialog spans the screen width minus 100 pixels and is 280 pixels high; on a
				// 1920-pixel-wide screen that is 1820 by 280.
				resultDialog.setSize((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() - 100, 280);
				WindowUtils.centerOnScreen(resultDialog);
				resultDialog.setVisible(true);
			}

			// With no return panel, the window holding this panel is disposed after a successful
			// run, so the panel must be inside a window at that point.
			if (returnPanel == null)
				SwingUtilities.windowForComponent(panel).dispose();
			
		}
	}

	/**
	 * getSelectedRow returns -1 when nothing is selected, and that case is skipped; otherwise the
	 * selected index is passed to the model unchanged.
	 */
	public void removeSelectedRow() {
		int selectedIndex = resultTable.getSelectedRow();

		if (selectedIndex > -1) {
			rowModel.removeRow(selectedIndex);
		}
	}

	/**
	 * Maps each result-set row onto one template and hands it to the build method for the current
	 * mode. Result-set column i+1 fills the key named by the row model's column i, so the query's
	 * column order must follow the model's column names; extra columns on either side are ignored,
	 * and only keys already in the template are filled. Returns true whenever it finishes; a
	 * ParseException from a build method stops the loop and propagates.
	 */
	public boolean fillRows(ResultSet resultSet)
		throws SQLException, ParseException {
		boolean succeeded = true;
		ResultSetMetaData metaData = resultSet.getMetaData();
		int columncount = metaData.getColumnCount();
		Vector columnHeaders = rowModel.getColumnNames();
		// One template is reused for every row and cleared after each build. The build methods
		// therefore copy the values they keep as strings instead of holding the Hashtable or its
		// Vectors.
		Hashtable rowTemplate = createRowTemplate();

		while (resultSet.next()) {
			Vector innerVector = null;

			// The loop bound is the smaller of the two column counts. With 3 result columns and 5
			// model column names, result columns 1 to 3 fill the keys named by model columns 0 to
			// 2.
			for (int i = 0, idx = 1; (i < columncount)
					&& (i < columnHeaders.size()); i++) {
				String key = columnHeaders.elementAt(i).toString();
				String data = resultSet.getString(idx++);

				// SQL NULL becomes an empty string, the same as the template's default values.
				if (data == null) {
					data = "";
				}

				// Keys are trimmed so that header text with surrounding spaces still matches the
				// template keys.
				if ((key != null) && (key.length() != 0)) {
					key = key.trim();
				}

				if ((data != null) && (data.length() != 0)) {
					data = data.trim();
				}

				// Vector-valued keys such as COLUMNS in the channel and filter templates collect
				// one entry per matching result column. Plain keys are overwritten, so if several
				// columns map to one plain key, the last of them wins.
				if (rowTemplate.containsKey(key)) {
					Object value = rowTemplate.get(key);

					if (value instanceof Vector) {
						innerVector = (Vector) value;
						innerVector.addElement(data);

					} else {
						rowTemplate.put(key, data);
					}
				}
			}

			// The returned object is not used here; each build method registers its result in the
			// shared tables itself.
			switch (modeCombo.getSelectedIndex()) {
				case 0 :
					buildChannel(rowTemplate);
					break;

				case 1 :
					buildFilter(rowTemplate);
					break;

				case 2 :
					buildContactRecord(rowTemplate);
					break;

				case 3 :
					buildAccountRecord(rowTemplate);
					break;

				case 4 :
					buildColumnRecord(rowTemplate);
					break;
			}

			// Empties the last list filled in this row; clearValues below also empties every list
			// and resets the strings.
			if (innerVector != null) {
				innerVector.removeAllElements();
			}

			clearValues(rowTemplate);
		}

		return succeeded;
	}

	/**
	 * Resets a template in place for reuse. Keys stay, string values become empty, and Vector
	 * values are emptied rather than replaced, so the same Vector objects carry over to the next
	 * row. Replacing the values of existing keys does not change the key set being enumerated.
	 */
	public void clearValues(Hashtable data) {
		Enumeration keys = data.keys();

		while (keys.hasMoreElements()) {
			String key = keys.nextElement().toString();
			Object value = data.get(key);

			if (value instanceof Vector) {
				((Vector) value).removeAllElements();

			} else {
				data.put(key, "");
			}
		}
	}

	/**
	 * Types 0 and 1 show the host and port fields, and type 2 hides them. The database label is
	 * built from UI_TEXTS pieces, and for types 0 and 1 the port text is reset to that type's
	 * default, replacing any port typed before the change.
	 */
	public void updateFieldVisibility() {
		// Drops the connection cached in DbConfig each time the type changes or the form starts,
		// so no connection made under the previous type stays cached there.
		DbConfig.cachedConnection = null;

		int selectedIndex = this.typeCombo.getSelectedIndex();
		String hostText = StringCryptor.decrypt(UI_TEXTS[2]);
		String localText = StringCryptor.decrypt(UI_TEXTS[3]);

		switch (selectedIndex) {
			case 0 :

				hostLabel.setVisible(true);
				hostField.setVisible(true);
        portLabel.setVisible(true);
				portField.setVisible(true);
				databaseLabel.setText(UI_TEXTS[7]
						+ hostText + UI_TEXTS[5]);

				// Once the shared document listener is attached, this text change fires it and
				// re-evaluates the run button.
				portField.setText(UI_TEXTS[4]);

				break;

			case 1 :
				hostLabel.setVisible(true);
				hostField.setVisible(true);
        portLabel.setVisible(true);
				portField.setVisible(true);
				databaseLabel.setText(UI_TEXTS[7]
						+ hostText + UI_TEXTS[5]);

				portField.setText(UI_TEXTS[6]);
				break;

			case 2 :
				// Hidden host and port fields keep their text; updateButtonState ignores them for
				// this type.
				hostLabel.setVisible(false);
				hostField.setVisible(false);
        portLabel.setVisible(false);
				portField.setVisible(false);
				databaseLabel.setText(UI_TEXTS[7]
						+ localText + UI_TEXTS[5]);
				break;
		}
	}
	
	/**
	 * Swaps this panel out of its JFrame and puts returnPanel in its place, or does nothing when
	 * no return panel was given. The enclosing window must be a JFrame because it is cast to one.
	 * pack then resizes the frame to the restored panel's preferred size.
	 */
	public void showInFrame()
	{
		if (returnPanel == null)
			return;
		
		JFrame mainFrame = (JFrame) SwingUtilities.windowForComponent(panel);
		mainFrame.remove(panel);
		mainFrame.getContentPane().add(returnPanel);
		mainFrame.repaint();
		mainFrame.pack();
	}

	/**
	 * Writes the column names on one line and then each row's values to standard output, separated
	 * by UI_TEXTS[8], with a newline after the last column. It reads the result set through to its
	 * end, so the cursor is left past the last row.
	 */
	public void printResultSet(ResultSet rs) throws SQLException {
		ResultSetMetaData rsmd = rs.getMetaData();
		final int columns = rsmd.getColumnCount();
		StringBuffer buffer = new StringBuffer();

		for (int i = 1; i <= columns; ++i) {
			buffer.append(rsmd.getColumnName(i)).append(i < columns ? "" : "");
		}

		System.out.println(buffer.toString());

		while (rs.next()) {
			for (int i = 1; i <= columns; ++i) {
				System.out.print(rs.getString(i) + (i < columns ? UI_TEXTS[8] : "\n"));
			}
		}
	}

	/**
	 * Template for mode 0. COLUMNS holds a Vector, so fillRows appends values to it instead of
	 * overwriting them.
	 */
	public Hashtable createChannelTemplate() {

		Hashtable newVector = new Hashtable();
		newVector.put(ColumnKeys.NAME, "");
		newVector.put(ColumnKeys.IDENTIFIER, "");
		newVector.put(ColumnKeys.IDENTIFIER, "");
		newVector.put(ColumnKeys.FILTER, "");
		newVector.put(ColumnKeys.COLUMNS, new Vector());
		newVector.put(ColumnKeys.PHONE, "");
		return newVector;
	}

	/**
	 * Builds a Channel from one filled template, links it to a shared Filter and to shared
	 * ColumnRecords, and registers it under its sanitized identifier. A missing identifier, or one
	 * that is empty after TextSanitizer.sanitize, throws a ParseException with UI_TEXTS[1].
	 */
	public Channel buildChannel(Hashtable buildData) throws ParseException {

		String filterName = "";
		String filterType = UI_TEXTS[0];
		String phone = "";
		Object od = buildData.get(ColumnKeys.COLUMNS);
		Vector lv = null;

		// A missing or non-Vector COLUMNS value is treated as an empty list.
		if ((od != null) && (od instanceof Vector)) {
			lv = (Vector) od;

		} else {
			lv = new Vector();
		}

		Object id = buildData.get(ColumnKeys.IDENTIFIER);

		if (id != null) {
			String channelId = id.toString();
			channelId = TextSanitizer.sanitize(channelId);

			if (channelId.length() == 0) {
				throw new ParseException(UI_TEXTS[1], 0);
			}

			Object on = buildData.get(ColumnKeys.NAME);

			if (on != null) {
				filterName = on.toString();
			}

			Object ot = buildData.get(ColumnKeys.FILTER);

			// An empty FILTER value keeps the default filter type taken from UI_TEXTS[0].
			if ((ot != null) && (ot.toString().length() != 0)) {
				filterType = ot.toString();
			}

			Object op = buildData.get(ColumnKeys.PHONE);

			if (op != null) {
				phone = op.toString();
			}

			// These are live tables held by the main window; entries added here are visible
			// wherever the main window hands them out.
			Hashtable channels = mainWindow.getChannels();
			Hashtable filters = mainWindow.getFilters();
			Hashtable columns = mainWindow.getColumns();
			Filter dom;

			// The default filter type is backed by a SpecialTableRecord, and any other type by a
			// Filter of that name. Either way an existing entry in the shared filters table is
			// reused, so channels with the same type share one object.
			if (filterType.equals(UI_TEXTS[0])) {
				if (!filters.containsKey(filterType)) {
					dom = new SpecialTableRecord(1);
					filters.put(filterType, dom);

				} else {
					dom = (Filter) filters.get(filterType);
				}

			} else {
				if (!filters.containsKey(filterType)) {
					dom = new Filter(filterType);
					filters.put(filterType, dom);

				} else {
					dom = (Filter) filters.get(filterType);
				}
			}

			Channel newChannel = new Channel(channelId, dom);

			// A blank NAME makes the channel fall back to useDefaultName.
			if (filterName.length() != 0) {
				newChannel.setName(filterName);

			} else {
				newChannel.useDefaultName();
			}

			newChannel.setPhone(phone);

			// Each non-empty entry becomes a shared ColumnRecord keyed by its text, created on
			// first use; empty entries are skipped. For example, entries "x", "" and "x" pass the
			// same ColumnRecord to addColumn twice and skip the empty one.
			for (int i = 0; i < lv.size(); i++) {
				String sxd = lv.elementAt(i).toString();

				if (sxd.length() != 0) {
					ColumnRecord sx;

					if (!columns.containsKey(sxd)) {
						sx = new ColumnRecord(sxd);
						columns.put(sxd, sx);

					} else {
						sx = (ColumnRecord) columns.get(sxd);
					}

					newChannel.addColumn(sx);
				}
			}

			// The first registration wins. A later row with the same identifier still builds and
			// returns a Channel, but the table keeps the earlier one, while the filters and column
			// records created along the way stay registered either way.
			if (!channels.containsKey(channelId)) {
				channels.put(channelId, newChannel);
			}

			return newChannel;
		}

		throw new ParseException(UI_TEXTS[1], 0);
	}

	/**
	 * Template for mode 1, with a Vector under COLUMNS and a GROUP key that the channel template
	 * lacks.
	 */
	public Hashtable createFilterTemplate() {

		Hashtable newVector = new Hashtable();
		newVector.put(ColumnKeys.NAME, "");
		newVector.put(ColumnKeys.IDENTIFIER, "");
		newVector.put(ColumnKeys.COLUMNS, new Vector());
		newVector.put(ColumnKeys.GROUP, "");

		newVector.put(ColumnKeys.PHONE, "");

		return newVector;
	}

	/**
	 * Builds a Filter keyed by the sanitized IDENTIFIER, attaches shared ColumnRecords and
	 * registers it in the same filters table that buildChannel uses. A missing or empty identifier
	 * throws a ParseException with UI_TEXTS[52].
	 */
	public Filter buildFilter(Hashtable buildData) throws ParseException {
		String on = "";
		String ot = "";
		String op = "";
		Object od = buildData.get(ColumnKeys.COLUMNS);
		Vector lv = null;
		if ((od != null) && (od instanceof Vector)) {
			lv = (Vector) od;
		} else {
			lv = new Vector();
		}

		Object id = buildData.get(ColumnKeys.IDENTIFIER);
		if (id != null) {
			String domain = id.toString();
			domain = TextSanitizer.sanitize(domain);
			if (domain.length() == 0) {
				throw new ParseException(UI_TEXTS[52], 0);
			}

			Object oName = buildData.get(ColumnKeys.NAME);
			if (oName != null) {
				on = oName.toString();
			}
			Object oGroup = buildData.get(ColumnKeys.GROUP);
			// An empty GROUP leaves the group as an empty string.
			if (oGroup != null && oGroup.toString().length() != 0) {
				ot = oGroup.toString();
			}
			Object oPhone = buildData.get(ColumnKeys.PHONE);
			if (oPhone != null) {
				op = oPhone.toString();
			}
			Hashtable filters = mainWindow.getFilters();
			Hashtable columns = mainWindow.getColumns();
			// A new Filter is created every time, even when one is already registered under this
			// key; only the registration below is skipped.
			Filter filter = new Filter(domain);

			// Column references use the same get-or-create rule as in buildChannel, sharing one
			// ColumnRecord per distinct non-empty text.
			for (int i = 0; i < lv.size(); i++) {
				String sxd = lv.elementAt(i).toString();

				if (sxd.length() != 0) {
					ColumnRecord sx;
					if (!columns.containsKey(sxd)) {
						sx = new ColumnRecord(sxd);
						columns.put(sxd, sx);
					} else {
						sx = (ColumnRecord) columns.get(sxd);
					}
					filter.addColumn(sx);
				}

			}

			// A blank NAME falls back to the filter's key.
			filter.setName(on.length() == 0 ? filter.getKey() : on);
			filter.setGroup(ot);
			filter.setPhone(op);
			// As with channels, an existing entry under the same key is kept and the new filter is
			// only returned.
			if (!filters.containsKey(domain)) {
				filters.put(domain, filter);
			}
			return filter;
		}
		throw new ParseException(UI_TEXTS[52], 0);

	}

	/**
	 * Template for mode 2, with string values only; names and address parts arrive as separate
	 * keys.
	 */
	public Hashtable createContactTemplate() {

		Hashtable newVector = new Hashtable();
		newVector.put(ColumnKeys.NAME, "");
		newVector.put(ColumnKeys.FIRST_NAME, "");
		newVector.put(ColumnKeys.LAST_NAME, "");
		newVector.put(ColumnKeys.EMAIL, "");
		newVector.put(ColumnKeys.STREET, "");
		newVector.put(ColumnKeys.CITY, "");
		newVector.put(ColumnKeys.STATE, "");
		newVector.put(ColumnKeys.ZIP, "");
		newVector.put(ColumnKeys.NOTE, "");

		return newVector;
	}

	/**
	 * Builds a ContactRecord from one template and stores it in the contacts table, keyed by full
	 * name. A row whose first and last names are both empty throws a ParseException with
	 * UI_TEXTS[44].
	 */
	public ContactRecord buildContactRecord(Hashtable buildData)
			throws ParseException {
		String on = "";
		String fn = "";
		String ln = "";
		String email = "";
		String street = "";
		String city = "";
		String state = "";
		String zip = "";
		String note = "";

		Object id = buildData.get(ColumnKeys.FIRST_NAME);
		if (id != null) {
			fn = id.toString();
		}
		id = buildData.get(ColumnKeys.LAST_NAME);
		if (id != null) {
			ln = id.toString();
		}

		if ((fn.length() == 0) && (ln.length() == 0)) {
			throw new ParseException(UI_TEXTS[44], 0);
		}

		ContactRecord newContact = new ContactRecord();
		String rfn = fn;

		// Full name examples: "Ann" and "Lee" give "Ann Lee", while "" and "Lee" give "Lee". The
		// result is both the record's full name and its key in the contacts table.
		if (fn.length() == 0) {
			rfn = ln;
		} else if (ln.length() == 0) {
			rfn = fn;
		} else {
			rfn = fn + " " + ln;
		}

		newContact.setFullName(rfn);

		Object oName = buildData.get(ColumnKeys.NAME);
		if (oName != null) {
			on = oName.toString();
		}
		Object oEmail = buildData.get(ColumnKeys.EMAIL);
		if (oEmail != null) {
			email = oEmail.toString();
		}
		Object oStreet = buildData.get(ColumnKeys.STREET);
		if (oStreet != null) {
			street = oStreet.toString();
		}
		Object oCity = buildData.get(ColumnKeys.CITY);
		if (oCity != null) {
			city = oCity.toString();
		}
		Object oState = buildData.get(ColumnKeys.STATE);
		if (oState != null) {
			state = oState.toString();
		}
		Object oZip = buildData.get(ColumnKeys.ZIP);
		if (oZip != null) {
			zip = oZip.toString();
		}
		Object oNote = buildData.get(ColumnKeys.NOTE);
		if (oNote != null) {
			note = oNote.toString();
		}

		// The address joins its non-empty parts with single spaces. With street "", city "Paris",
		// state "" and zip "75001", the result is " Paris 75001", with a leading space because
		// only the street slot carries no separator.
		StringBuffer ab = new StringBuffer((street.length() == 0
				? ""
				: street));
		ab.append(city.length() == 0 ? "" : " " + city);
		ab.append(state.length() == 0 ? "" : " " + state);
		ab.append(zip.length() == 0 ? "" : " " + zip);

		newContact.setAddress(ab.toString());
		newContact.setNote(note);

		newContact.setEmail(email);

		// A blank NAME falls back to Detector.getDefaultName().
		if (on.length() == 0) {
			on = Detector.getDefaultName();
		}
		newContact.setName(on);

		Hashtable contacts = mainWindow.getContacts();

		// An existing contact with the same full name is kept; the new record is still returned to
		// the caller.
		if (!contacts.containsKey(rfn)) {
			contacts.put(rfn, newContact);
		}

		return newContact;
	}

	/**
	 * Template for mode 3: the contact keys plus the four ACCOUNT_* keys, all strings.
	 */
	public Hashtable createAccountTemplate() {

		Hashtable newVector = new Hashtable();
		newVector.put(ColumnKeys.NAME, "");
		newVector.put(ColumnKeys.FIRST_NAME, "");
		newVector.put(ColumnKeys.LAST_NAME, "");
		newVector.put(ColumnKeys.EMAIL, "");
		newVector.put(ColumnKeys.STREET, "");
		newVector.put(ColumnKeys.CITY, "");
		newVector.put(ColumnKeys.STATE, "");
		newVector.put(ColumnKeys.ZIP, "");
		newVector.put(ColumnKeys.NOTE, "");
		newVector.put(ColumnKeys.ACCOUNT_ID, "");
		newVector.put(ColumnKeys.ACCOUNT_TYPE, "");
		newVector.put(ColumnKeys.ACCOUNT_STATUS, "");
		newVector.put(ColumnKeys.ACCOUNT_GROUP, "");

		return newVector;
	}

	/**
	 * Uses the same name rules as buildContactRecord and throws a ParseException with UI_TEXTS[45]
	 * when both names are empty. It also copies the account id, type, status and group as plain
	 * strings, and stores the result in the accounts table keyed by full name.
	 */
	public AccountRecord buildAccountRecord(Hashtable buildData)
			throws ParseException {

		String on = "";
		String fn = "";
		String ln = "";
		String email = "";
		String street = "";
		String city = "";
		String state = "";
		String zip = "";
		String note = "";
		String id = "";
		String type = "";
		String status = "";
		String group = "";

		Object vx = buildData.get(ColumnKeys.FIRST_NAME);
		if (vx != null) {
			fn = vx.toString();
		}
		vx = buildData.get(ColumnKeys.LAST_NAME);
		if (vx != null) {
			ln = vx.toString();
		}
		if ((fn.length() == 0) && (ln.length() == 0)) {
			throw new ParseException(UI_TEXTS[45], 0);
		}

		AccountRecord newAccount = new AccountRecord();
		String rfn = fn;
		if (fn.length() == 0) {
			rfn = ln;
		} else if (ln.length() == 0) {
			rfn = fn;
		} else {
			rfn = fn + " " + ln;
		}
		newAccount.setFullName(rfn);
		Object oName = buildData.get(ColumnKeys.NAME);
		if (oName != null) {
			on = oName.toString();
		}
		Object oEmail = buildData.get(ColumnKeys.EMAIL);
		if (oEmail != null) {
			email = oEmail.toString();
		}
		Object oStreet = buildData.get(ColumnKeys.STREET);
		if (oStreet != null) {
			street = oStreet.toString();
		}
		Object oCity = buildData.get(ColumnKeys.CITY);
		if (oCity != null) {
			city = oCity.toString();
		}
		Object oState = buildData.get(ColumnKeys.STATE);
		if (oState != null) {
			state = oState.toString();
		}
		Object oZip = buildData.get(ColumnKeys.ZIP);
		if (oZip != null) {
			zip = oZip.toString();
		}
		Object oNote = buildData.get(ColumnKeys.NOTE);
		if (oNote != null) {
			note = oNote.toString();
		}
		Object oId = buildData.get(ColumnKeys.ACCOUNT_ID);
		if (oId != null) {
			id = oId.toString();
		}
		Object oType = buildData.get(ColumnKeys.ACCOUNT_TYPE);
		if (oType != null) {
			type = oType.toString();
		}
		Object oStatus = buildData.get(ColumnKeys.ACCOUNT_STATUS);
		if (oStatus != null) {
			status = oStatus.toString();
		}
		Object oGroup = buildData.get(ColumnKeys.ACCOUNT_GROUP);
		if (oGroup != null) {
			group = oGroup.toString();
		}

		// Same space-joined address rule as in buildContactRecord.
		StringBuffer ab = new StringBuffer(street.length() == 0
				? ""
				: street);
		ab.append(city.length() == 0 ? "" : " " + city);
		ab.append(state.length() == 0 ? "" : " " + state);
		ab.append(zip.length() == 0 ? "" : " " + zip);
		newAccount.setAddress(ab.toString());
		newAccount.setNote(note);
		newAccount.setEmail(email);
		newAccount.setId(id);
		newAccount.setType(type);
		newAccount.setStatus(status);
		newAccount.setGroup(group);

		Hashtable accounts = mainWindow.getAccounts();
		// The first account under a given full name is kept; later duplicates are returned but not
		// stored.
		if (!accounts.containsKey(rfn)) {
			accounts.put(rfn, newAccount);
		}

		return newAccount;
	}

	/**
	 * Template for mode 4: PHONE and the COLUMN_* keys, no NOTE and no Vector values.
	 */
	public Hashtable createColumnRecordTemplate() {

		Hashtable newVector = new Hashtable();
		newVector.put(ColumnKeys.NAME, "");
		newVector.put(ColumnKeys.FIRST_NAME, "");
		newVector.put(ColumnKeys.LAST_NAME, "");
		newVector.put(ColumnKeys.EMAIL, "");
		newVector.put(ColumnKeys.STREET, "");
		newVector.put(ColumnKeys.CITY, "");
		newVector.put(ColumnKeys.STATE, "");
		newVector.put(ColumnKeys.ZIP, "");
		newVector.put(ColumnKeys.PHONE, "");
		newVector.put(ColumnKeys.COLUMN_TYPE, "");
		newVector.put(ColumnKeys.COLUMN_STATUS, "");
		newVector.put(ColumnKeys.COLUMN_GROUP, "");

		return newVector;
	}

	/**
	 * Builds a ColumnRecord keyed by full name and stores it in the same columns table that
	 * buildChannel and buildFilter use for column references, so a channel row listing "Ann Lee"
	 * later reuses this record. Both names empty throws a ParseException with UI_TEXTS[22]. The
	 * address parts are stored separately rather than joined.
	 */
	public ColumnRecord buildColumnRecord(Hashtable buildData)
			throws ParseException {

		String on = "";
		String fn = "";
		String ln = "";
		String email = "";
		String street = "";
		String city = "";
		String state = "";
		String zip = "";
		String phone = "";
		String type = "";
		String status = "";
		String group = "";

		Object id = buildData.get(ColumnKeys.FIRST_NAME);
		if (id != null) {
			fn = id.toString();
		}
		id = buildData.get(ColumnKeys.LAST_NAME);
		if (id != null) {
			ln = id.toString();
		}
		if ((fn.length() == 0) && (ln.length() == 0)) {
			throw new ParseException(UI_TEXTS[22], 0);
		}

		// Created with the no-argument constructor, unlike the single-argument form buildChannel
		// and buildFilter use for column references.
		ColumnRecord newColumnRecord = new ColumnRecord();
		String rfn = fn;
		if (fn.length() == 0) {
			rfn = ln;
		} else if (ln.length() == 0) {
			rfn = fn;
		} else {
			rfn = fn + " " + ln;
		}

		newColumnRecord.setName(rfn, "");

		Object oName = buildData.get(ColumnKeys.NAME);
		if (oName != null) {
			on = oName.toString();
		}
		Object oEmail = buildData.get(ColumnKeys.EMAIL);
		if (oEmail != null) {
			email = oEmail.toString();
		}
		Object oStreet = buildData.get(ColumnKeys.STREET);
		if (oStreet != null) {
			street = oStreet.toString();
		}
		Object oCity = buildData.get(ColumnKeys.CITY);
		if (oCity != null) {
			city = oCity.toString();
		}
		Object oState = buildData.get(ColumnKeys.STATE);
		if (oState != null) {
			state = oState.toString();
		}
		Object oZip = buildData.get(ColumnKeys.ZIP);
		if (oZip != null) {
			zip = oZip.toString();
		}
		Object oPhone = buildData.get(ColumnKeys.PHONE);
		if (oPhone != null) {
			phone = oPhone.toString();
		}
		Object oType = buildData.get(ColumnKeys.COLUMN_TYPE);
		if (oType != null) {
			type = oType.toString();
		}
		Object oStatus = buildData.get(ColumnKeys.COLUMN_STATUS);
		if (oStatus != null) {
			status = oStatus.toString();
		}
		Object oGroup = buildData.get(ColumnKeys.COLUMN_GROUP);
		if (oGroup != null) {
			group = oGroup.toString();
		}

		newColumnRecord.setStreet(street);
		newColumnRecord.setCity(city);
		newColumnRecord.setState(state);
		newColumnRecord.setZip(zip);
		newColumnRecord.setType(type);
		newColumnRecord.setStatus(status);
		newColumnRecord.setGroup(group);
		newColumnRecord.setEmail(email);
		newColumnRecord.setPhone(phone);

		Hashtable columns = mainWindow.getColumns();
		// The first record under a given full name is kept, including one created earlier as a
		// channel or filter column reference.
		if (!columns.containsKey(rfn)) {
			columns.put(rfn, newColumnRecord);
		}

		return newColumnRecord;
	}

	/**
	 * Creates and lays out the widgets on nested GridBagLayouts. containerPanel rows are: 0 title,
	 * 1 type, 2 host and port, 3 user and password, 4 filter header, 5 database, 6 query, 7 table
	 * header, 8 mode, 9 result table, 10 row buttons, 11 back, clear and run. The constructor
	 * replaces most of the texts set here.
	 */
	private void buildComponents()
	{
		/* ---------- Generated setup code ---------- */
		/* ---------- Main Panel ---------- */
		
		panel = new JPanel();
		GridBagLayout gridBagLayout1 = new GridBagLayout();
		panel.setLayout(gridBagLayout1);
		// Preferred size of 603 by 559 pixels for the whole form before packing.
		panel.setPreferredSize(new Dimension(603, 559));
		
		/* ---------- Container Panel ---------- */
		
		JPanel containerPanel = new JPanel();
		GridBagLayout gridBagLayout2 = new GridBagLayout();
		containerPanel.setLayout(gridBagLayout2);
		GridBagConstraints containerPanelConstraints = new GridBagConstraints();
		containerPanelConstraints.gridx = 0;
		containerPanelConstraints.gridy = 0;
		containerPanelConstraints.weightx = 1;
		containerPanelConstraints.weighty = 1;
		containerPanelConstraints.fill = GridBagConstraints.BOTH;
		// 30-pixel margin on every side; weights of 1 let the container take all the extra space.
		containerPanelConstraints.insets = new Insets(30, 30, 30, 30);
		panel.add(containerPanel, containerPanelConstraints);
		
		/* ---------- Block One ---------- */
		
		typeLabel = new JLabel();
		typeLabel.setText(UI_TEXTS[15]);
		GridBagConstraints typeLabelConstraints = new GridBagConstraints();
		typeLabelConstraints.gridx = 0;
		typeLabelConstraints.gridy = 1;
		typeLabelConstraints.anchor = GridBagConstraints.EAST;
		typeLabelConstraints.insets = new Insets(5, 0, 0, 0);
		containerPanel.add(typeLabel, typeLabelConstraints);
		
		typeCombo = new JComboBox();
		GridBagConstraints typeComboConstraints = new GridBagConstraints();
		typeComboConstraints.gridx = 1;
		typeComboConstraints.gridy = 1;
		typeComboConstraints.anchor = GridBagConstraints.WEST;
		typeComboConstraints.insets = new Insets(5, 0, 0, 0);
		containerPanel.add(typeCombo, typeComboConstraints);
		
		hostLabel = new JLabel();
		hostLabel.setText(UI_TEXTS[16]);
		GridBagConstraints hostLabelConstraints = new GridBagConstraints();
		hostLabelConstraints.gridx = 0;
		hostLabelConstraints.gridy = 2;
		hostLabelConstraints.anchor = GridBagConstraints.EAST;
		hostLabelConstraints.insets = new Insets(3, 0, 0, 3);
		containerPanel.add(hostLabel, hostLabelConstraints);
		
		hostField = new JTextField();
		GridBagConstraints hostFieldConstraints = new GridBagConstraints();
		hostFieldConstraints.gridx = 1;
		hostFieldConstraints.gridy = 2;
		hostFieldConstraints.weightx = 0.7;
		hostFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
		hostFieldConstraints.insets = new Insets(3, 0, 0, 0);
		containerPanel.add(hostField, hostFieldConstraints);
		
		userLabel = new JLabel();
		userLabel.setText(UI_TEXTS[14]);
		GridBagConstraints userLabelConstraints = new GridBagConstraints();
		userLabelConstraints.gridx = 0;
		userLabelConstraints.gridy = 3;
		userLabelConstraints.anchor = GridBagConstraints.EAST;
		userLabelConstraints.insets = new Insets(3, 0, 0, 0);
		containerPanel.add(userLabel, userLabelConstraints);
		
		userField = new JTextField();
		GridBagConstraints userFieldConstraints = new GridBagConstraints();
		userFieldConstraints.gridx = 1;
		userFieldConstraints.gridy = 3;
		userFieldConstraints.weightx = 0.7;
		userFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
		userFieldConstraints.insets = new Insets(3, 0, 0, 0);
		containerPanel.add(userField, userFieldConstraints);
		
		portLabel = new JLabel();
		portLabel.setText(UI_TEXTS[20]);
		GridBagConstraints portLabelConstraints = new GridBagConstraints();
		portLabelConstraints.gridx = 2;
		portLabelConstraints.gridy = 2;
		portLabelConstraints.anchor = GridBagConstraints.EAST;
		portLabelConstraints.insets = new Insets(3, 0, 0, 3);
		containerPanel.add(portLabel, portLabelConstraints);
		
		// Host and user fill column 1, while port and password sit in column 3 with weight 0.3
		// against the 0.7 of columns 1.
		portField = new NumericField();
		portField.setColumns(4);
		portField.setText(UI_TEXTS[4]);
		GridBagConstraints portFieldConstraints = new GridBagConstraints();
		portFieldConstraints.gridx = 3;
		portFieldConstraints.gridy = 2;
		portFieldConstraints.weightx = 0.3;
		portFieldConstraints.anchor = GridBagConstraints.WEST;
		portFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
		portFieldConstraints.insets = new Insets(3, 0, 0, 0);
		containerPanel.add(portField, portFieldConstraints);
		
		passwordField = new JPasswordField();
		passwordField.setColumns(4);
		GridBagConstraints passwordFieldConstraints = new GridBagConstraints();
		passwordFieldConstraints.gridx = 3;
		passwordFieldConstraints.gridy = 3;
		passwordFieldConstraints.weightx = 0.3;
		passwordFieldConstraints.anchor = GridBagConstraints.WEST;
		passwordFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
		passwordFieldConstraints.insets = new Insets(3, 0, 0, 0);
		containerPanel.add(passwordField, passwordFieldConstraints);
		
		databaseLabel = new JLabel();
		databaseLabel.setText(UI_TEXTS[21]);
		GridBagConstraints databaseLabelConstraints = new GridBagConstraints();
		databaseLabelConstraints.gridx = 0;
		databaseLabelConstraints.gridy = 5;
		databaseLabelConstraints.anchor = GridBagConstraints.EAST;
		databaseLabelConstraints.insets = new Insets(5, 0, 0, 0);
		containerPanel.add(databaseLabel, databaseLabelConstraints);
		
		databaseField = new JTextField();
		GridBagConstraints databaseFieldConstraints = new GridBagConstraints();
		databaseFieldConstraints.gridx = 1;
		databaseFieldConstraints.gridy = 5;
		databaseFieldConstraints.gridwidth = 3;
		databaseFieldConstraints.weightx = 1;
		databaseFieldConstraints.anchor = GridBagConstraints.WEST;
		databaseFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
		databaseFieldConstraints.insets = new Insets(5, 0, 0, 0);
		containerPanel.add(databaseField, databaseFieldConstraints);
		
		hintLabel = new JLabel();
		hintLabel.setText(UI_TEXTS[10]);
		GridBagConstraints hintLabelConstraints = new GridBagConstraints();
		hintLabelConstraints.gridx = 0;
		hintLabelConstraints.gridy = 6;
		hintLabelConstraints.anchor = GridBagConstraints.NORTHEAST;
		hintLabelConstraints.insets = new Insets(3, 0, 0, 0);
		containerPanel.add(hintLabel, hintLabelConstraints);
		
		JScrollPane queryScrollPane = new JScrollPane();
		GridBagConstraints queryScrollPaneConstraints = new GridBagConstraints();
		queryScrollPaneConstraints.gridx = 1;
		queryScrollPaneConstraints.gridy = 6;
		queryScrollPaneConstraints.gridwidth = 3;
		queryScrollPaneConstraints.weightx = 1;
		// The query area takes 0.7 of the extra vertical space and the result table in row 9 takes
		// 0.3.
		queryScrollPaneConstraints.weighty = 0.7;
		queryScrollPaneConstraints.anchor = GridBagConstraints.WEST;
		queryScrollPaneConstraints.fill = GridBagConstraints.BOTH;
		queryScrollPaneConstraints.insets = new Insets(3, 0, 0, 0);
		containerPanel.add(queryScrollPane, queryScrollPaneConstraints);
		
		/* ---------- Query Pane ---------- */
		
		queryPane = new JTextPane();
		queryScrollPane.setViewportView(queryPane);
		
		/* ---------- Block Two ---------- */
		
		queryLabel = new JLabel();
		queryLabel.setText(UI_TEXTS[15]);
		GridBagConstraints queryLabelConstraints = new GridBagConstraints();
		queryLabelConstraints.gridx = 0;
		queryLabelConstraints.gridy = 8;
		queryLabelConstraints.anchor = GridBagConstraints.EAST;
		queryLabelConstraints.insets = new Insets(5, 0, 0, 0);
		containerPanel.add(queryLabel, queryLabelConstraints);
		
		modeCombo = new JComboBox();
		GridBagConstraints modeComboConstraints = new GridBagConstraints();
		modeComboConstraints.gridx = 1;
		modeComboConstraints.gridy = 8;
		modeComboConstraints.anchor = GridBagConstraints.WEST;
		modeComboConstraints.insets = new Insets(3, 0, 0, 0);
		containerPanel.add(modeCombo, modeComboConstraints);
		
		JScrollPane tableScrollPane = new JScrollPane();
		tableScrollPane.setMinimumSize(new Dimension(23, 27));
		tableScrollPane.setPreferredSize(new Dimension(314, 116));
		GridBagConstraints tableScrollPaneConstraints = new GridBagConstraints();
		tableScrollPaneConstraints.gridx = 1;
		tableScrollPaneConstraints.gridy = 9;
		tableScrollPaneConstraints.gridwidth = 3;
		tableScrollPaneConstraints.weightx = 1;
		tableScrollPaneConstraints.weighty = 0.3;
		tableScrollPaneConstraints.anchor = GridBagConstraints.WEST;
		tableScrollPaneConstraints.fill = GridBagConstraints.BOTH;
		tableScrollPaneConstraints.insets = new Insets(3, 0, 0, 0);
		containerPanel.add(tableScrollPane, tableScrollPaneConstraints);
		
		/* ---------- Result Table ---------- */
		
		resultTable = new JTable();
		tableScrollPane.setViewportView(resultTable);
		
		JPanel editorButtonsPanel = new JPanel();
		GridBagLayout gridBagLayout5 = new GridBagLayout();
		editorButtonsPanel.setLayout(gridBagLayout5);
		GridBagConstraints editorButtonsPanelConstraints = new GridBagConstraints();
		editorButtonsPanelConstraints.gridx = 1;
		editorButtonsPanelConstraints.gridy = 10;
		editorButtonsPanelConstraints.gridwidth = 3;
		editorButtonsPanelConstraints.anchor = GridBagConstraints.EAST;
		// ipady adds 10 pixels to the height of the row-button strip.
		editorButtonsPanelConstraints.ipady = 10;
		containerPanel.add(editorButtonsPanel, editorButtonsPanelConstraints);
		
		/* ---------- Remove Row Button ---------- */
		
		removeRowButton = new RemoveButton();
		GridBagConstraints removeRowButtonConstraints = new GridBagConstraints();
		removeRowButtonConstraints.gridx = 0;
		removeRowButtonConstraints.gridy = 0;
		removeRowButtonConstraints.anchor = GridBagConstraints.WEST;
		editorButtonsPanel.add(removeRowButton, removeRowButtonConstraints);
		
		/* ---------- Add Row Button ---------- */
		
		addRowButton = new AddButton();
		GridBagConstraints addRowButtonConstraints = new GridBagConstraints();
		addRowButtonConstraints.gridx = 1;
		addRowButtonConstraints.gridy = 0;
		addRowButtonConstraints.anchor = GridBagConstraints.WEST;
		addRowButtonConstraints.insets = new Insets(0, 2, 0, 10);
		editorButtonsPanel.add(addRowButton, addRowButtonConstraints);
		
		JPanel buttonPanel = new JPanel();
		GridBagLayout gridBagLayout6 = new GridBagLayout();
		buttonPanel.setLayout(gridBagLayout6);
		GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
		buttonPanelConstraints.gridx = 0;
		buttonPanelConstraints.gridy = 11;
		buttonPanelConstraints.gridwidth = 4;
		buttonPanelConstraints.weightx = 1;
		buttonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonPanelConstraints.insets = new Insets(20, 0, 3, 0);
		containerPanel.add(buttonPanel, buttonPanelConstraints);
		
		/* ---------- Return Button ---------- */
		
		backButton = new JButton();
		backButton.setText(UI_TEXTS[19]);
		GridBagConstraints backButtonConstraints = new GridBagConstraints();
		backButtonConstraints.gridx = 0;
		backButtonConstraints.gridy = 0;
		backButtonConstraints.anchor = GridBagConstraints.WEST;
		buttonPanel.add(backButton, backButtonConstraints);
		
		/* ---------- Clear Button ---------- */
		
		clearButton = new JButton();
		clearButton.setText(UI_TEXTS[9]);
		GridBagConstraints clearButtonConstraints = new GridBagConstraints();
		clearButtonConstraints.gridx = 2;
		clearButtonConstraints.gridy = 0;
		clearButtonConstraints.anchor = GridBagConstraints.WEST;
		buttonPanel.add(clearButton, clearButtonConstraints);
		
		/* ---------- Run Button ---------- */
		
		runButton = new JButton();
		runButton.setText(UI_TEXTS[13]);
		GridBagConstraints runButtonConstraints = new GridBagConstraints();
		runButtonConstraints.gridx = 3;
		runButtonConstraints.gridy = 0;
		runButtonConstraints.anchor = GridBagConstraints.WEST;
		runButtonConstraints.insets = new Insets(0, 10, 0, 0);
		buttonPanel.add(runButton, runButtonConstraints);
		
		// A spacer with weightx 1 in column 1 pushes back to the left edge and clear and run to
		// the right.
		JPanel spacerPanel = new JPanel();
		GridBagLayout gridBagLayout7 = new GridBagLayout();
		spacerPanel.setLayout(gridBagLayout7);
		GridBagConstraints spacerPanelConstraints = new GridBagConstraints();
		spacerPanelConstraints.gridx = 1;
		spacerPanelConstraints.gridy = 0;
		spacerPanelConstraints.weightx = 1;
		spacerPanelConstraints.fill = GridBagConstraints.BOTH;
		buttonPanel.add(spacerPanel, spacerPanelConstraints);
		
		passwordLabel = new JLabel();
		passwordLabel.setText(UI_TEXTS[18]);
		GridBagConstraints passwordLabelConstraints = new GridBagConstraints();
		passwordLabelConstraints.gridx = 2;
		passwordLabelConstraints.gridy = 3;
		passwordLabelConstraints.anchor = GridBagConstraints.EAST;
		passwordLabelConstraints.insets = new Insets(3, 8, 0, 0);
		containerPanel.add(passwordLabel, passwordLabelConstraints);
		
		/* ---------- Block Three (Header) ---------- */
		
		JPanel mainTitlePanel = new JPanel();
		GridBagLayout gridBagLayout9 = new GridBagLayout();
		mainTitlePanel.setLayout(gridBagLayout9);
		GridBagConstraints mainTitlePanelConstraints = new GridBagConstraints();
		mainTitlePanelConstraints.gridx = 0;
		mainTitlePanelConstraints.gridy = 0;
		mainTitlePanelConstraints.gridwidth = 4;
		mainTitlePanelConstraints.fill = GridBagConstraints.BOTH;
		mainTitlePanelConstraints.insets = new Insets(0, 0, 10, 0);
		containerPanel.add(mainTitlePanel, mainTitlePanelConstraints);
		
		titleLabel = new JLabel();
		titleLabel.setText(UI_TEXTS[17]);
		GridBagConstraints mainTitleLabelConstraints = new GridBagConstraints();
		mainTitleLabelConstraints.gridx = 0;
		mainTitleLabelConstraints.gridy = 0;
		mainTitleLabelConstraints.weighty = 1;
		mainTitleLabelConstraints.anchor = GridBagConstraints.WEST;
		mainTitlePanel.add(titleLabel, mainTitleLabelConstraints);
		
		JSeparator titleSeparator = new JSeparator();
		GridBagConstraints titleSeparatorConstraints = new GridBagConstraints();
		titleSeparatorConstraints.gridx = 1;
		titleSeparatorConstraints.gridy = 0;
		titleSeparatorConstraints.weightx = 1;
		titleSeparatorConstraints.anchor = GridBagConstraints.SOUTH;
		titleSeparatorConstraints.fill = GridBagConstraints.HORIZONTAL;
		mainTitlePanel.add(titleSeparator, titleSeparatorConstraints);
		
		/* ---------- (Filter Header) ---------- */
		
		JPanel filterTitlePanel = new JPanel();
		GridBagLayout gridBagLayout10 = new GridBagLayout();
		filterTitlePanel.setLayout(gridBagLayout10);
		GridBagConstraints filterTitlePanelConstraints = new GridBagConstraints();
		filterTitlePanelConstraints.gridx = 0;
		filterTitlePanelConstraints.gridy = 4;
		filterTitlePanelConstraints.gridwidth = 4;
		filterTitlePanelConstraints.fill = GridBagConstraints.BOTH;
		filterTitlePanelConstraints.insets = new Insets(18, 0, 10, 0);
		containerPanel.add(filterTitlePanel, filterTitlePanelConstraints);
		
		filterTitleLabel = new JLabel();
		filterTitleLabel.setText(UI_TEXTS[12]);
		GridBagConstraints filterTitleLabelConstraints = new GridBagConstraints();
		filterTitleLabelConstraints.gridx = 0;
		filterTitleLabelConstraints.gridy = 0;
		filterTitleLabelConstraints.weighty = 1;
		filterTitleLabelConstraints.anchor = GridBagConstraints.WEST;
		filterTitlePanel.add(filterTitleLabel, filterTitleLabelConstraints);
		
		JSeparator filterTitleSeparator = new JSeparator();
		GridBagConstraints filterTitleSeparatorConstraints = new GridBagConstraints();
		filterTitleSeparatorConstraints.gridx = 1;
		filterTitleSeparatorConstraints.gridy = 0;
		filterTitleSeparatorConstraints.weightx = 1;
		filterTitleSeparatorConstraints.anchor = GridBagConstraints.SOUTH;
		filterTitleSeparatorConstraints.fill = GridBagConstraints.HORIZONTAL;
		filterTitlePanel.add(filterTitleSeparator, filterTitleSeparatorConstraints);
		
		/* ---------- (Table Header) ---------- */
		
		JPanel tableTitlePanel = new JPanel();
		GridBagLayout gridBagLayout12 = new GridBagLayout();
		tableTitlePanel.setLayout(gridBagLayout12);
		GridBagConstraints tableTitlePanelConstraints = new GridBagConstraints();
		tableTitlePanelConstraints.gridx = 0;
		tableTitlePanelConstraints.gridy = 7;
		tableTitlePanelConstraints.gridwidth = 4;
		tableTitlePanelConstraints.fill = GridBagConstraints.BOTH;
		tableTitlePanelConstraints.insets = new Insets(18, 0, 10, 0);
		containerPanel.add(tableTitlePanel, tableTitlePanelConstraints);
		
		tableTitleLabel = new JLabel();
		tableTitleLabel.setText(UI_TEXTS[11]);
		GridBagConstraints tableTitleLabelConstraints = new GridBagConstraints();
		tableTitleLabelConstraints.gridx = 0;
		tableTitleLabelConstraints.gridy = 0;
		tableTitleLabelConstraints.weighty = 1;
		tableTitleLabelConstraints.anchor = GridBagConstraints.WEST;
		tableTitlePanel.add(tableTitleLabel, tableTitleLabelConstraints);
		
		JSeparator tableTitleSeparator = new JSeparator();
		GridBagConstraints tableTitleSeparatorConstraints = new GridBagConstraints();
		// The separator starts at column 2, leaving column 1 for the error label added below.
		tableTitleSeparatorConstraints.gridx = 2;
		tableTitleSeparatorConstraints.gridy = 0;
		tableTitleSeparatorConstraints.weightx = 1;
		tableTitleSeparatorConstraints.anchor = GridBagConstraints.SOUTH;
		tableTitleSeparatorConstraints.fill = GridBagConstraints.HORIZONTAL;
		tableTitlePanel.add(tableTitleSeparator, tableTitleSeparatorConstraints);
		
		// Bold label beside the table title. It is held only in this local variable, so no other
		// method can change its empty text.
		JLabel errorLabel = new JLabel();
		Font font = errorLabel.getFont();
		errorLabel.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));
		errorLabel.setForeground(new Color(-131072));
		errorLabel.setText("");
		GridBagConstraints errorLabelConstraints = new GridBagConstraints();
		errorLabelConstraints.gridx = 1;
		errorLabelConstraints.gridy = 0;
		errorLabelConstraints.anchor = GridBagConstraints.WEST;
		errorLabelConstraints.insets = new Insets(0, 4, 0, 4);
		tableTitlePanel.add(errorLabel, errorLabelConstraints);
	}
	
	/**
	 * Returns the same panel as getPanel, typed as JComponent.
	 */
	public JComponent getComponent()
	{
		return panel;
	}
	
	/**
	 * Package-level access to an editor's row model for code that holds the editor.
	 */
	static ResultTableModel getRowModel(QueryEditorPanel editor)
	{
		return editor.rowModel;
	}
	
	/**
	 * Package-level access to an editor's root panel.
	 */
	static JPanel getPanelOf(QueryEditorPanel editor)
	{
		return editor.panel;
	}
	
	/* First step of decoding the obfuscated string constants: single-character texts get their only character masked. */
	private static char[] toXorChars(String text) {
		char[] symbols = text.toCharArray();
		int length;

		// The loop body runs once. Any length other than 1, including 0, returns the array
		// unchanged, and length 1 leaves the loop, so only a one-character array reaches the XOR
		// below, which changes it in place.
		do {
			length = symbols.length;
			if (length != 1) {
				return symbols;
			}
		} while (length == 0);

		symbols[0] = (char) (symbols[0] ^ '2');

		return symbols;
	}

	/* Second step of decoding: every character is masked with a five-character rolling key. */
	private static String fromXorChars(char[] symbols) {
		// The key character is chosen by position modulo 5, so positions 0, 5 and 10 share one key
		// character. The array passed in is modified in place.
		int j = 0;

		while (j < symbols.length) {
			symbols[j] = (char) (symbols[j] ^ (j % 5 == 0
					? '\030'
					: j % 5 == 1
							? 'V'
							: j % 5 == 2 ? '`' : j % 5 == 3 ? 'e' : '2'));
			j++;
		}

		// intern returns the pooled instance, so equal results from different calls are the same
		// String object.
		return new String(symbols).intern();
	}
}
