/*
 * Browse panel for one record group: a combo chooses the scan record, and showRecord rebuilds a
 * stack of viewers, one per band category of that record. Models go into tables and views into
 * viewers at matching indexes. Selecting a row in one table clears every other table, so at most
 * one observation is selected at a time. Open hands that observation to an EditorFrame, New builds
 * a fresh one on the record's first channel, filter, detector and band, and both pass the full
 * list of tables along.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists a scan record's observations by category, one viewer a category, and
 * opens the selected observation, or a new one, in the editor.
 */
public class ScheduleBrowser extends JPanel {

	private MainWindow owner;

	private JComboBox recordCombo;

	private JPanel viewerPanel = new JPanel();

	private Vector tables = new Vector();

	private Vector viewers = new Vector();

	public ScheduleBrowser(MainWindow owner, RecordGroup group) {
		super(new BorderLayout());
		this.owner = owner;
		// The combo lists the group's records by their toString, which is the record name.
		recordCombo = new JComboBox(group.getRecords());
		JButton openButton = new JButton("Open");
		JButton newButton = new JButton("New");
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(recordCombo);
		top.add(openButton);
		top.add(newButton);
		add(top, BorderLayout.NORTH);
		viewerPanel.setLayout(new BoxLayout(viewerPanel, BoxLayout.Y_AXIS));
		add(new JScrollPane(viewerPanel), BorderLayout.CENTER);
		recordCombo.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				showRecord((ScanRecord) recordCombo.getSelectedItem());
			}
		});
		openButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				openSelected();
			}
		});
		newButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				openNew();
			}
		});
		// The listener was added after the combo was filled, so no event shows the first record;
		// this call does, and an empty group shows no tables.
		if (recordCombo.getItemCount() > 0) {
			showRecord((ScanRecord) recordCombo.getItemAt(0));
		}
	}

	/** Shows the record's observations, a table for each of its bands. */
	void showRecord(ScanRecord record) {
		// All three are cleared together so tables and viewers keep the same indexes as the
		// panel's children.
		tables.removeAllElements();
		viewers.removeAllElements();
		viewerPanel.removeAll();
		String[] categories = record.getBandNames();
		// Row i holds the observations whose category equals band name i, so each table gets its
		// own band's observations.
		Observation[][] observations = record.getObservations();
		for (int i = 0; i < categories.length; i++) {
			ObservationTable table = new ObservationTable(record, categories[i], observations[i]);
			final ObservationViewer viewer = new ObservationViewer(table);
			viewer.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

				public void valueChanged(ListSelectionEvent e) {
					// Clearing the other tables fires their listeners too, but they see row -1 and
					// stop, so the clearing does not cascade.
					if (viewer.getTable().getSelectedRow() > -1) {
						clearSelectionBut(viewer.getTable());
					}
				}
			});
			tables.addElement(table);
			viewers.addElement(viewer);
			viewerPanel.add(viewer);
		}
		viewerPanel.revalidate();
		viewerPanel.repaint();
	}

	/** Keeps the row chosen last the one selection among the record's tables. */
	private void clearSelectionBut(JTable chosen) {
		for (int i = 0; i < viewers.size(); i++) {
			JTable table = ((ObservationViewer) viewers.elementAt(i)).getTable();
			if (table != chosen) {
				table.clearSelection();
			}
		}
	}

	public Refreshable[] getViewers() {
		return (Refreshable[]) viewers.toArray(new Refreshable[0]);
	}

	/** Opens the observation selected in one of the tables. */
	void openSelected() {
		// Viewers are checked in band order; the first with a selected row is opened, and nothing
		// happens when none has one.
		for (int i = 0; i < viewers.size(); i++) {
			ObservationViewer viewer = (ObservationViewer) viewers.elementAt(i);
			int row = viewer.getTable().getSelectedRow();
			if (row > -1) {
				new EditorFrame(owner, viewer.getModel().getObservation(row), viewer.getModel(), false, tables);
				return;
			}
		}
	}

	/** Opens a new observation of the record, on its first channel, filter, detector and band. */
	void openNew() {
		ScanRecord record = (ScanRecord) recordCombo.getSelectedItem();
		// A non-empty tables vector means the shown record has at least one band, since one table
		// is made per band name, so getBands()[0] below exists.
		if ((record == null) || tables.isEmpty()) {
			return;
		}
		Observation observation = new Observation();
		observation.setRecord(record);
		observation.setChannel(record.getChannels()[0]);
		observation.setSecondChannel(record.getChannels()[0]);
		// Filter and detector are optional and stay unset when the record has none.
		if (record.getFilters().length > 0) {
			observation.setFilter(record.getFilters()[0]);
		}
		if (record.getDetectors().length > 0) {
			observation.setDetector(record.getDetectors()[0]);
		}
		observation.setBandTime(record.getBands()[0].getTime());
		ObservationTable table = (ObservationTable) tables.elementAt(0);
		// The new observation goes to the first band's table and takes its category, matching the
		// band whose time it was given.
		observation.setCategory(table.getCategory());
		new EditorFrame(owner, observation, table, true, tables);
	}
}
