package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The program's main window: the observations of the record group on tab 0,
 * the imported records on tab 1, and the import, which takes the place of the
 * panel that holds the tabs until its Back button gives it back. It keeps what
 * was imported, and writes a modified record group back to its data file when
 * it closes.
 */
public class MainWindow extends JFrame implements AppContext {

	private Hashtable channels = new Hashtable();

	private Hashtable filters = new Hashtable();

	private Hashtable columns = new Hashtable();

	private Hashtable contacts = new Hashtable();

	private Hashtable accounts = new Hashtable();

	private JTabbedPane tabbedPane = new JTabbedPane();

	private ScheduleBrowser scheduleBrowser;

	private ConfigWindow configWindow;

	private JPanel mainPanel = new JPanel(new BorderLayout());

	public MainWindow(final RecordGroup group) {
		super(group.getName());
		scheduleBrowser = new ScheduleBrowser(this, group);
		configWindow = new ConfigWindow(this);
		tabbedPane.addTab("Observations", scheduleBrowser);
		tabbedPane.addTab("Imported", configWindow);
		JButton importButton = new JButton("Import...");
		importButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				openImport();
			}
		});
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(importButton);
		mainPanel.add(top, BorderLayout.NORTH);
		mainPanel.add(tabbedPane, BorderLayout.CENTER);
		getContentPane().add(mainPanel);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		addWindowListener(new WindowAdapter() {

			/** Writes the group back to its data file where a record of it was modified. */
			public void windowClosing(WindowEvent e) {
				Vector records = group.getRecords();
				for (int i = 0; i < records.size(); i++) {
					if (((ScanRecord) records.elementAt(i)).isModified()) {
						ScheduleSaver.save(group);
						return;
					}
				}
			}
		});
		pack();
	}

	/** Shows the import in the main panel's place; its Back button shows the main panel again. */
	void openImport() {
		remove(mainPanel);
		getContentPane().add(new QueryEditorPanel(mainPanel, this).getPanel());
		repaint();
		pack();
	}

	public Hashtable getChannels() {
		return channels;
	}

	public Hashtable getFilters() {
		return filters;
	}

	public Hashtable getColumns() {
		return columns;
	}

	public Hashtable getContacts() {
		return contacts;
	}

	public Hashtable getAccounts() {
		return accounts;
	}

	public ConfigWindow getConfigWindow() {
		return configWindow;
	}

	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	public ScheduleBrowser getScheduleBrowser() {
		return scheduleBrowser;
	}

	/** Shows the observations and the imported records anew. */
	public void refreshView() {
		Refreshable[] viewers = scheduleBrowser.getViewers();
		for (int i = 0; i < viewers.length; i++) {
			viewers[i].refresh();
		}
		configWindow.refresh();
	}
}
