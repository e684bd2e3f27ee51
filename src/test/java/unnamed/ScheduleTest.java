/*
 * Tests the schedule browser and the observation editor it opens, starting a fresh main window in
 * a temp directory before each test. Observations are picked in the per-category tables and opened
 * with Open or New. They are then changed through the editor's combos, fields, checkboxes and
 * command table, and saved. Checks cover the browser tables, records.xml and the filter notes.
 * close resets the two AppConfig flags that some tests change, since that singleton outlives each
 * test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Observations opened, edited and saved from the main window. Combos: channel,
 * second channel, mode, band, filter, detector; fields: start, end, minute, hour.
 */
class ScheduleTest {

	@TempDir
	File dir;

	MainWindow main;

	@BeforeEach
	void start() throws Exception {
		main = Ui.start(dir);
	}

	@AfterEach
	void close() throws Exception {
		AppConfig.getInstance().useAllRecords = false;
		AppConfig.getInstance().saveOnEdit = true;
		Ui.closeAll();
	}

	/**
	 * The browser shows one table per category; saving an observation with Dusk moves its row from
	 * table 0 to table 1.
	 */
	JTable table(int category) {
		return Ui.all(main.getScheduleBrowser(), JTable.class).get(category);
	}

	EditorFrame open(int category, int row) throws Exception {
		if (row >= 0) {
			Ui.edt(() -> {
				table(category).setRowSelectionInterval(row, row);
				return null;
			});
		}
		// A negative row opens a blank editor through New instead of selecting a row and pressing
		// Open.
		Ui.click(Ui.button(main, row < 0 ? "New" : "Open"));
		return (EditorFrame) Ui.waitFor(EditorFrame.class);
	}

	/**
	 * Lists each item followed by a comma, then a space and the selection; for example Dawn and
	 * Dusk with Dawn chosen give "Dawn,Dusk, Dawn".
	 */
	static String items(JComboBox combo) {
		String s = "";
		for (int i = 0; i < combo.getItemCount(); i++) {
			s += combo.getItemAt(i) + ",";
		}
		return s + " " + combo.getSelectedItem();
	}

	@Test
	void opensAnObservationWithTheRecordsItems() throws Exception {
		EditorFrame frame = open(0, 0);
		List<JComboBox> combos = Ui.all(frame, JComboBox.class);
		assertEquals("Channel 1,Channel 2,Channel 3, Channel 1", items(combos.get(0)));
		assertEquals("Channel 1,Channel 2,Channel 3, Channel 2", items(combos.get(1)));
		assertEquals("Dawn,Dusk, Dawn", items(combos.get(3)));
		assertEquals("Red,Blue, Red", items(combos.get(4)));
		assertEquals("CCD,Photometer, CCD", items(combos.get(5)));
		List<JTextField> fields = Ui.all(frame, JTextField.class);
		assertEquals("45", fields.get(2).getText());
		assertEquals("5", fields.get(3).getText());
		assertEquals("open", Ui.all(frame, JTable.class).get(0).getValueAt(0, 0));
		assertTrue(Ui.all(frame, JCheckBox.class).get(1).isSelected());
	}

	@Test
	void savedChangesMoveTheObservationToItsBandsTableAndTheDataFile() throws Exception {
		EditorFrame frame = open(0, 0);
		Ui.edt(() -> {
			List<JComboBox> combos = Ui.all(frame, JComboBox.class);
			combos.get(0).setSelectedItem("Channel 3");
			combos.get(3).setSelectedItem("Dusk");
			combos.get(4).setSelectedItem("Blue");
			combos.get(5).setSelectedItem("Photometer");
			List<JTextField> fields = Ui.all(frame, JTextField.class);
			fields.get(2).setText("10");
			fields.get(3).setText("20");
			Ui.all(frame, JCheckBox.class).get(0).doClick();
			JTable commands = Ui.all(frame, JTable.class).get(0);
			// Adding a row and then removing row 0 drops "open", leaving only the new empty
			// command, which is saved with empty values.
			Ui.all(frame, AddButton.class).get(0).doClick();
			commands.setRowSelectionInterval(0, 0);
			Ui.all(frame, RemoveButton.class).get(0).doClick();
			assertEquals("", commands.getValueAt(0, 0));
			// Unticking the second checkbox disables the command table, and the save records
			// tableEnabled="false".
			Ui.all(frame, JCheckBox.class).get(1).doClick();
			assertFalse(commands.isEnabled());
			Ui.button(frame, "Save").doClick();
			return null;
		});
		// Save disposes the editor and, with saveOnEdit on, writes records.xml at once.
		assertFalse(frame.isDisplayable());
		assertEquals(0, table(0).getRowCount());
		assertEquals(2, table(1).getRowCount());
		assertEquals("Channel 3", table(1).getValueAt(1, 2));
		// Hour 20 and minute 10 show as "20:10" in column 1.
		assertEquals("20:10", table(1).getValueAt(1, 1));
		String data = Ui.read(new File(dir, "records.xml"));
		assertTrue(data.contains("<observation sequence=\"1\" category=\"Dusk\" channel=\"C3\" secondChannel=\"C2\""
				+ " filter=\"F2\" detector=\"Photometer\" band=\"Dusk\" hour=\"20\" minute=\"10\" start=\"-1\" end=\"-1\""
				+ " mode=\"1\" lowerBound=\"0\" upperBound=\"10\" tableEnabled=\"false\">"), data);
		assertTrue(data.contains("<command first=\"\" firstOn=\"false\" second=\"\" secondOn=\"false\"/>"), data);
	}

	@Test
	void openEditsTheRowChosenLast() throws Exception {
		Ui.edt(() -> {
			// Table 0 is selected first and table 1 second, and Open edits the table 1 row, whose
			// band is Dusk.
			table(0).setRowSelectionInterval(0, 0);
			return null;
		});
		EditorFrame frame = open(1, 0);
		assertEquals("Dusk", Ui.all(frame, JComboBox.class).get(3).getSelectedItem());
	}

	@Test
	void newObservationGetsTheNextSequenceNumberInItsRecord() throws Exception {
		EditorFrame frame = open(0, -1);
		Ui.click(Ui.button(frame, "Save"));
		JComboBox records = Ui.all(main.getScheduleBrowser(), JComboBox.class).get(0);
		Ui.edt(() -> {
			// Switching the record away and back makes table 0 reload, which now shows the new
			// observation in row 1 with number 3.
			records.setSelectedIndex(1);
			records.setSelectedIndex(0);
			return null;
		});
		assertEquals(2, table(0).getRowCount());
		assertEquals(3, table(0).getValueAt(1, 0));
	}

	@Test
	void modifiedRecordsAreWrittenWhenTheMainWindowCloses() throws Exception {
		// With saveOnEdit off, Save keeps the change in memory only, so records.xml still lacks
		// it.
		AppConfig.getInstance().saveOnEdit = false;
		EditorFrame frame = open(0, 0);
		Ui.edt(() -> {
			Ui.all(frame, JTextField.class).get(2).setText("50");
			Ui.button(frame, "Save").doClick();
			return null;
		});
		File data = new File(dir, "records.xml");
		assertFalse(Ui.read(data).contains("minute=\"50\""));
		Ui.edt(() -> {
			// DISPOSE_ON_CLOSE keeps the close from exiting the JVM, and the closing event is what
			// writes the file.
			main.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		assertTrue(Ui.read(data).contains("minute=\"50\""));
	}

	@Test
	void filterSummaryAndTimeRange() throws Exception {
		EditorFrame frame = open(0, 0);
		JComboBox filters = Ui.all(frame, JComboBox.class).get(4);
		JTextArea notes = Ui.all(frame, JTextArea.class).get(0);
		Ui.edt(() -> {
			// Choosing a filter fills the notes; with useAllRecords on, the summary holds two
			// entries separated by blank lines.
			filters.setSelectedItem("Blue");
			assertTrue(notes.getText().startsWith("#2 Dusk 19:15"), notes.getText());
			AppConfig.getInstance().useAllRecords = true;
			filters.setSelectedItem("Red");
			return null;
		});
		assertEquals(2, notes.getText().split("\n\n").length, notes.getText());
		assertTrue(notes.getText().contains("#3 Night"));
		String[] typed = {"4", "x"};
		for (int pass = 0; pass < 2; pass++) {
			// The first plain button opens a modal bounds dialog, so it is clicked later on the
			// event thread while the test waits for the dialog.
			SwingUtilities.invokeLater(() -> Ui.plainButtons(frame).get(0).doClick());
			JDialog dialog = (JDialog) Ui.waitFor(JDialog.class);
			List<JTextField> bounds = Ui.all(dialog, JTextField.class);
			if (pass == 1) {
				// the bound that was not a number is left as it was
				assertEquals("4", bounds.get(0).getText());
				assertEquals("10", bounds.get(1).getText());
			}
			Ui.edt(() -> {
				bounds.get(0).setText(typed[0]);
				bounds.get(1).setText(typed[1]);
				Ui.all(dialog, JButton.class).get(0).doClick();
				return null;
			});
			// Each pass ends in an error dialog that quotes the rejected "x".
			assertTrue(Ui.closeErrorDialog().contains("\"x\""));
		}
	}
}
