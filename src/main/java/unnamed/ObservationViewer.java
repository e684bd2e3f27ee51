/*
 * Wraps an observation table model in a titled, scrolling Swing table and registers itself as the
 * model's viewer, so holders of the model can call refresh or showObservation on it. refresh
 * re-reads every row and resizes the viewport to the table's new preferred size, so the stacked
 * viewers grow and shrink with their row counts.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows the observations of one category in a table.
 */
public class ObservationViewer extends JPanel implements Refreshable {

	private ObservationTable model;

	private JTable table;

	public ObservationViewer(ObservationTable model) {
		super(new BorderLayout());
		this.model = model;
		table = new JTable(model);
		// Sizing the viewport to the whole table makes the scroll pane as tall as its rows instead
		// of a fixed default.
		table.setPreferredScrollableViewportSize(table.getPreferredSize());
		setBorder(BorderFactory.createTitledBorder(model.getCategory()));
		add(new JScrollPane(table), BorderLayout.CENTER);
		model.setViewer(this);
	}

	public ObservationTable getModel() {
		return model;
	}

	public JTable getTable() {
		return table;
	}

	public void refresh() {
		model.fireTableDataChanged();
		table.setPreferredScrollableViewportSize(table.getPreferredSize());
		revalidate();
		repaint();
	}

	/** Selects the observation's row, where this table holds it. */
	public void showObservation(Observation observation) {
		Observation[] observations = model.getObservations();
		for (int i = 0; i < observations.length; i++) {
			// Rows are matched by identity, not equals; if the same object sat in several rows,
			// the selection would end on the last.
			if (observations[i] == observation) {
				table.setRowSelectionInterval(i, i);
				table.scrollRectToVisible(table.getCellRect(i, 0, true));
			}
		}
	}
}
