/*
 * Opens a window around a ScheduleEditor bound to one observation. One button per card switches
 * the editor's cards, Save asks the editor to save and then closes, and Close only disposes. The
 * editor is bound before its panel is added, and the constructor shows the frame itself.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The window that holds the observation editor: its four cards, Save and Close.
 */
public class EditorFrame extends JFrame {

	/**
	 * A title's position is the card index passed to showCard, from 0 for Time to 3 for Commands.
	 */
	private static final String[] CARD_TITLES = {"Time", "Band", "Filter and notes", "Commands"};

	private ScheduleEditor editor = new ScheduleEditor();

	public EditorFrame(MainWindow owner, Observation observation, ObservationTable table, boolean isNew,
			Vector tables) {
		super("Observation");
		editor.bind(owner, observation, table, isNew, tables);
		JPanel buttons = new JPanel(new FlowLayout());
		for (int i = 0; i < CARD_TITLES.length; i++) {
			// The loop index is copied into a final local, so each anonymous listener keeps its
			// own card number.
			final int card = i;
			JButton cardButton = new JButton(CARD_TITLES[i]);
			cardButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					editor.showCard(card);
				}
			});
			buttons.add(cardButton);
		}
		JButton saveButton = new JButton("Save");
		saveButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				editor.saveSchedule();
				dispose();
			}
		});
		buttons.add(saveButton);
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(closeButton);
		getContentPane().add(editor.getRootPanel(), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}
}
