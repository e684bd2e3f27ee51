package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.TreeMap;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the imported channels, filters, contacts or accounts, as its type
 * combo chooses.
 */
public class ConfigWindow extends JPanel {

	private AppContext context;

	private JComboBox typeCombo = new JComboBox(new String[] {"Channels", "Filters", "Contacts", "Accounts"});

	private DefaultTableModel model = new DefaultTableModel(new Object[] {"Key", "Record"}, 0);

	public ConfigWindow(AppContext context) {
		super(new BorderLayout());
		this.context = context;
		add(typeCombo, BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		typeCombo.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
	}

	public JComboBox getTypeCombo() {
		return typeCombo;
	}

	/** Shows the records of the chosen type again. */
	public void refresh() {
		Hashtable[] records = {context.getChannels(), context.getFilters(), context.getContacts(),
				context.getAccounts()};
		fill(model, records[typeCombo.getSelectedIndex()]);
	}

	/** Puts the records into the table model, one row each, sorted by key. */
	static void fill(DefaultTableModel model, Hashtable records) {
		model.setRowCount(0);
		TreeMap sorted = new TreeMap(records);
		for (Object key : sorted.keySet()) {
			model.addRow(new Object[] {key, sorted.get(key)});
		}
	}
}
