/*
 * Builds and drives a four-card Swing form for editing one Observation: time bounds, band time,
 * filter and detector, and a command table. The constructor lays out the cards through buildUi,
 * then sets their labels, fonts and models. bind must run next: it stores the owner window, the
 * base observation, its table and the list of all tables, and edits a copy of the base. It fills
 * the combos from the scan record and loads the copy's values into the widgets before it registers
 * listeners. saveSchedule reads the widgets back into the copy, places the copy in the table whose
 * category matches its band-time name, and refreshes the owner window.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLWriter;

/**
 * Handles form-based viewing and editing of Observation information,
 * including boundaries, schedule data and command tables.
 */
public class ScheduleEditor
{

	// This panel holds a card for each of the 4 panels below.
	private JPanel cardHolder;
	/**
	 * Sizes cardPanels; the constructor fills slots 0 to 3, and cardNames lists four names, so all
	 * three must change together.
	 */
	private final int CARD_COUNT = 4;
	/**
	 * Taken from cardHolder's own layout in the constructor, after buildUi has installed it;
	 * showCard uses it.
	 */
	private CardLayout cardLayout;
	/**
	 * Slot order is time, band, notes, table. This matches cardNames, so getCardPanel(i) and
	 * showCard(i) refer to the same card.
	 */
	private JPanel[] cardPanels = new JPanel[CARD_COUNT];

	/**
	 * Card with the filter and detector combos, the notes text area and the export button.
	 */
	private JPanel notesPanel;
	/**
	 * Card with the enable check box, the command table and the add and remove buttons.
	 */
	private JPanel tablePanel;
	/**
	 * Card with the band combo and the hour and minute fields.
	 */
	private JPanel bandPanel;
	/**
	 * Card with the two channel combos, the start and end fields with their pick buttons, the
	 * primary check box and the mode row.
	 */
	private JPanel timePanel;

	/**
	 * Paired with startField: updateStartEndEnabled enables the start controls only while this
	 * combo has a selection.
	 */
	private JComboBox channelCombo;
	/**
	 * Paired with endField in the same way, for the end controls.
	 */
	private JComboBox secondChannelCombo;
	/**
	 * Holds the two preset strings set in the constructor; listener classes reach it through
	 * getModeCombo.
	 */
	private JComboBox modeCombo;
	private JComboBox bandCombo;
	/**
	 * On save, the selected name is matched against the names of currentRecord's filters.
	 */
	private JComboBox filterCombo;
	private JComboBox detectorCombo;
	/**
	 * Holds a number, the texts[4] text meaning unset (-1), or empty text (-2), as written by
	 * loadFromSchedule and resetBounds.
	 */
	private JTextField startField;
	private JTextField endField;
	/**
	 * Created as NumericField in buildUi; saveSchedule and buildSchedule read it with
	 * Integer.parseInt as the band-time minute.
	 */
	private JTextField minuteField;
	/**
	 * Created as NumericField in buildUi; read with Integer.parseInt as the band-time hour of day.
	 */
	private JTextField hourField;
	/**
	 * The two pick buttons share one icon, tool tip and 22 by 22 preferred size, all set in the
	 * constructor.
	 */
	private JButton startPickButton;
	private JButton endPickButton;
	private JButton applyModeButton;
	private JButton addButton;
	private JButton removeButton;
	private JButton exportButton;
	/**
	 * Mirrors the observation mode: saveSchedule stores 1 when it is checked and 0 when it is not.
	 */
	private JCheckBox primaryCheckBox;
	/**
	 * Drives setTableEnabled, and its state is stored with setTableEnabled on the observation when
	 * saving.
	 */
	private JCheckBox enableCheckBox;
	/**
	 * Written by showSummary.
	 */
	private JTextArea notesArea;
	/**
	 * Shows tableModel; the constructor sets column widths, click-to-edit and renderers.
	 */
	private JTable table;
	/**
	 * Each label receives placeholder text in buildUi, which the constructor then replaces with a
	 * Messages lookup.
	 */
	private JLabel timeHeaderLabel;
	private JLabel startUnitLabel;
	private JLabel endLabel;
	private JLabel endUnitLabel;
	private JLabel noteLabel;
	private JLabel filterHeaderLabel;
	private JLabel detectorLabel;
	private JLabel notesLabel;
	private JLabel tableLabel;
	private JLabel bandHeaderLabel;
	private JLabel separatorLabel;
	private JLabel rangeHintLabel;
	private JLabel hourLabel;
	private JLabel minuteLabel;

	/**
	 * Created with the editor so the constructor can attach it to the table. bind gives it the
	 * channel names and loadFromSchedule the commands; saveSchedule copies its commands back.
	 */
	private ScheduleTableModel tableModel = new ScheduleTableModel();

	/**
	 * CardLayout finds a card by the name it was added under, so these four constants must stay
	 * the names passed to cardHolder.add in buildUi.
	 */
	public static final String timeCard = charsToString(xorToChars(""));
	public static final String bandCard = charsToString(xorToChars(""));
	public static final String tableCard = charsToString(xorToChars(""));
	public static final String notesCard = charsToString(xorToChars(""));

	// Card names by index, used by showCard.
	private String[] cardNames = { timeCard, bandCard, notesCard, tableCard };

	// Currently selected scan record.
	private ScanRecord currentRecord;

	/**
	 * Created empty in the constructor; bind clears and refills them from the current scan record.
	 */
	private DefaultComboBoxModel channelModel;
	private DefaultComboBoxModel secondChannelModel;
	private DefaultComboBoxModel filterModel;
	private DefaultComboBoxModel bandModel;
	private DefaultComboBoxModel detectorModel;

	// Values from edit form will be placed here.
	private Observation currentSchedule;
	
	
	/**
	 * The observation passed to bind, which this editor never edits. Its category is copied onto
	 * each working copy, and when an existing observation is edited, saveSchedule removes it from
	 * the bound table.
	 */
	private Observation baseSchedule;
	
	// Data access.
	private ObservationTable scheduleTableModel;
	
	// isNew says whether the bound schedule object is new or existing.
	private boolean isNew;
	/**
	 * Vector of ObservationTable objects; findTable and maxSequence search it.
	 */
	private Vector scheduleTables;
	
	// Save reference for various purposes.
	private Window owner;

	// Encoded texts and message keys.
	private static String[] texts = {
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars("")),
		charsToString(xorToChars(""))
	};

	// Replacement text for the start and end fields before they are parsed.
	public static String blankMarker = charsToString(xorToChars(""));

	// Set to true when ui ready.
	private boolean initialized = false;
	
	/**
	 * Instantiate the Schedule Editor.
	 */
	public ScheduleEditor()
	{

		// buildUi defined below creates the components; the root
		// panel is bound to the instance variable 'cardHolder'.
		buildUi();

		// Set up the rest.
		timeHeaderLabel.setText(Messages.getString(texts[8]));
		// Each label gets its text from Messages, keyed by one entry of texts, and a derived bold
		// or plain font of a fixed size.
		timeHeaderLabel.setFont(timeHeaderLabel.getFont().deriveFont(
				Font.BOLD, 14));
		// The start and end unit labels use the same key, texts[11].
		startUnitLabel.setText(Messages.getString(texts[11]));
		endLabel.setText(Messages.getString(texts[23]));
		endLabel.setFont(endLabel.getFont().deriveFont(Font.BOLD, 14));
		endUnitLabel.setText(Messages.getString(texts[11]));
		primaryCheckBox.setText(Messages.getString(texts[27]));
		noteLabel.setText(Messages.getString(texts[29]));
		noteLabel.setFont(noteLabel.getFont().deriveFont(Font.BOLD, 13));
		applyModeButton.setText(Messages.getString(texts[16]));
	

		// Band card headers follow the same pattern as the time card headers above.
		bandHeaderLabel.setText(Messages.getString(texts[17]));
		bandHeaderLabel.setFont(bandHeaderLabel.getFont().deriveFont(
				Font.BOLD, 14));
		separatorLabel.setText(Messages.getString(texts[28]));
		separatorLabel.setFont(separatorLabel.getFont().deriveFont(
				Font.BOLD, 14));
		hourLabel.setText(Messages.getString(texts[18]));
		minuteLabel.setText(Messages.getString(texts[30]));
		rangeHintLabel.setText(Messages.getString(texts[31]));
		rangeHintLabel.setFont(rangeHintLabel.getFont().deriveFont(
				Font.PLAIN, 10));

		// An etched outer border with 4, 4, 2, 4 pixels of padding inside frames the hint text.
		rangeHintLabel.setBorder(new CompoundBorder(new EtchedBorder(),
				new EmptyBorder(4, 4, 2, 4)));
		notesArea.setBorder(new EmptyBorder(5, 5, 5, 5));
		filterHeaderLabel.setText(Messages.getString(texts[13]));
		filterHeaderLabel.setFont(filterHeaderLabel.getFont().deriveFont(
				Font.BOLD, 14));
		detectorLabel.setText(Messages.getString(texts[24]));
		detectorLabel.setFont(detectorLabel.getFont().deriveFont(Font.BOLD,
				14));
		exportButton.setText(Messages.getString(texts[26]));
		notesLabel.setText(Messages.getString(texts[9]));
		notesLabel.setFont(notesLabel.getFont().deriveFont(Font.BOLD, 13));
		enableCheckBox.setText(Messages.getString(texts[32]));
		enableCheckBox.setFont(enableCheckBox.getFont().deriveFont(Font.BOLD,
				14));
		removeButton.setToolTipText(Messages.getString(texts[19]));
		addButton.setToolTipText(Messages.getString(texts[21]));
		tableLabel.setText(Messages.getString(texts[20]));

		/*
		 * Add items to the mode combo box.
		 */
		String[] comboPresets = { Messages.getString(texts[15]), Messages.getString(texts[22]) };
		// Replaces the combo's model with one holding two Messages strings in this order.
		modeCombo.setModel(new DefaultComboBoxModel(comboPresets));

		/*
		 * Add table model.
		 */
		table.setModel(tableModel);

		// The 4 editing panels go into a java.awt.CardLayout.
		// We hold onto some references and let other methods
		// hide and expose them as needed.
		cardLayout = (CardLayout) cardHolder.getLayout();
		// The order here must match cardNames so index-based lookups agree.
		cardPanels[0] = timePanel;
		cardPanels[1] = bandPanel;
		cardPanels[2] = notesPanel;
		cardPanels[3] = tablePanel;

		// Resize table.
		table.setPreferredScrollableViewportSize(new Dimension(297,138));

		// The combos use these models from now on; bind only changes their contents, never swaps
		// the models.
		channelModel = new DefaultComboBoxModel();
		secondChannelModel = new DefaultComboBoxModel();
		filterModel = new DefaultComboBoxModel();
		bandModel = new DefaultComboBoxModel();
		detectorModel = new DefaultComboBoxModel();

		// Map some models to combo boxes.
		bandCombo.setModel(bandModel);
		channelCombo.setModel(channelModel);
		secondChannelCombo.setModel(secondChannelModel);
		filterCombo.setModel(filterModel);
		detectorCombo.setModel(detectorModel);
		
		// Each of the four numeric text fields gets its own DigitKeyListener bound to this editor
		// and that field.
		startField.addKeyListener(new DigitKeyListener(this,
				0, startField));
		endField.addKeyListener(new DigitKeyListener(this,
				0, endField));
		hourField.addKeyListener(new DigitKeyListener(this,
				0, hourField));
		minuteField.addKeyListener(new DigitKeyListener(this,
				0, minuteField));
						
		// Both pick buttons share one icon and tool tip.
		URL imageUrl = getClass().getResource(texts[14]);
		ImageIcon imageIcon = new ImageIcon(imageUrl);
		startPickButton.setIcon(imageIcon);
		endPickButton.setIcon(imageIcon);	
		startPickButton.setToolTipText(texts[7]);
		endPickButton.setToolTipText(texts[7]);	
		// Both pick buttons receive the same two client properties under the keys texts[10] and
		// texts[25].
		startPickButton.putClientProperty(texts[10], texts[12]);
		startPickButton.putClientProperty(texts[25], new Insets(0, 0, 0, 0));
		startPickButton.setPreferredSize(new Dimension(22, 22));
		endPickButton.putClientProperty(texts[10], texts[12]);
		endPickButton.putClientProperty(texts[25], new Insets(0, 0, 0, 0));
		endPickButton.setPreferredSize(new Dimension(22, 22));
		notesArea.setFont(notesArea.getFont().deriveFont(Font.BOLD, 10));
		
		// Odd columns are narrow and start editing on a single click.
		for (int i = 0; i < tableModel.getColumnCount();i++) {
		TableColumn column = table.getColumnModel().getColumn(i);
		if (i % 2 > 0) {
			column.setPreferredWidth(29);
			DefaultCellEditor editor = (DefaultCellEditor)table.getDefaultEditor(table.getColumnClass(i));
			editor.setClickCountToStart(1);
		}
		else {
			column.setPreferredWidth(119);	
		}		
		// Every column gets its own CellRenderer instance.
		column.setCellRenderer(new CellRenderer());
		}
	}
	
	/**
	 * Edit this schedule. If isNew=true, the schedule is assumed to
	 * be new and is added to the table upon save. Otherwise it's
	 * swapped in.
	 * @param owner The parent window
	 * @param baseSchedule The schedule object
	 * @param scheduleTableModel  The table model
	 * @param isNew boolean indicating whether or not the schedule is new
	 * @param scheduleTables Vector containing all the schedule tables
	 */
	public void bind(Window owner,
		Observation baseSchedule,
		ObservationTable scheduleTableModel,
		boolean isNew,		
		Vector scheduleTables) {

		// These are stored first because findTable, maxSequence and saveSchedule read them later.
		this.scheduleTableModel = scheduleTableModel;
		this.scheduleTables = scheduleTables;
		this.baseSchedule = baseSchedule;
		this.isNew = isNew;
		this.owner = owner;
	
		// Edits go into this copy until save.
		currentSchedule = baseSchedule.copy();

		// The copy is given the base's category explicitly, as buildSchedule also does for its own
		// copy.
		currentSchedule.setCategory(baseSchedule.getCategory());

		// The table model receives the names of the copy's two channels, so both must be non-null
		// here.
		tableModel.setChannelNames(currentSchedule.getChannel().getName(),
			currentSchedule.getSecondChannel().getName());
		
		// Designate a new schedule.
		if (isNew) {
			// -1 marks a bound as unset: loadFromSchedule shows texts[4] for it, and saveSchedule
			// writes start and end back only when neither field shows that text.
			currentSchedule.setStart(-1);
			currentSchedule.setEnd(-1);
		}
		
		// The record comes from the observation or, failing that, from the bound table. It is then
		// attached to the copy so that later saves carry it.
		currentRecord = currentSchedule.getRecord();

		if (currentRecord == null) {
			currentRecord = scheduleTableModel.getRecord();
			currentSchedule.setRecord(currentRecord);
		}

		// With no record from either source, bind stops here: combos keep their old contents, no
		// listeners are added, and initialized stays false, so applySelections ignores events.
		if (currentRecord == null) return;

		// Detector list for this record.
		Detector[] detectors = 	currentRecord.getDetectors();
		// A null detector array leaves the detector model unchanged; filters, channels and bands
		// are used without a null check.
		if (detectors != null) {
			detectorModel.removeAllElements();
			for (int i = 0; i < detectors.length; i++) {
				detectorModel.addElement(detectors[i].getName());
			}
		}

		// Filter list for this record.
		Filter[] filters = currentRecord.getFilters();
		// The filter model is rebuilt from filter names in the order getFilters returns them.
		filterModel.removeAllElements();
		for (int i = 0; i < filters.length; i++) {
			filterModel.addElement(filters[i].getName());
		}

		// First and second channel items for this record.
		Channel[] channels = currentRecord.getChannels();
		// Both channel combos get the same list of channel names in record order.
		channelModel.removeAllElements();
		for (int i = 0; i < channels.length; i++) {
			channelModel.addElement(channels[i].getName());
		}
		
		secondChannelModel.removeAllElements();
		for (int i = 0; i < channels.length; i++) {
			secondChannelModel.addElement(channels[i].getName());
		}

		// Keep schedule in sync with checkbox.
		if (currentSchedule.getMode() == 1) {
			// This only ever checks the box; for other modes the box keeps its current state,
			// which is unchecked on a fresh editor.
			primaryCheckBox.setSelected(true);
		}

		// Band items for this record.
		String[] bandNames = currentRecord.getBandNames();
		Band[] bands = currentRecord.getBands();
		// Only names present both in getBandNames and as a Band name are added, in getBandNames
		// order. For example, names [A, B, C] with bands named [C, A] yield [A, C]; a repeated
		// name is added once per occurrence.
		bandModel.removeAllElements();

		for (int i = 0; i < bandNames.length; i++) {

			for (int j = 0; j < bands.length; j++) {
				if (bands[j].getName().equals(bandNames[i])) {
					bandModel.addElement(bandNames[i]);
					break;
				}
			}

		}

		// Item listeners are attached before loadFromSchedule, so the selections made during
		// loading reach them; action listeners come after. Each call to bind adds another set of
		// listeners to the same widgets.
		channelCombo.addItemListener(new ModelItemListener(this)); 
		secondChannelCombo.addItemListener(new ChannelItemListener(this));
		filterCombo.addItemListener(new FilterItemListener(this));		

		/* Set combo box options for display.
		 * Set values to a maximum of 20 line items.
		 */
		int max = 20;
		
		// Visible rows are the model size, capped at 20: 7 bands show 7 rows, 35 channels show 20.
		if (bandModel.getSize() <= 20) max = bandModel.getSize();
		bandCombo.setMaximumRowCount(max);
		
		max = 20;
		if (channelModel.getSize() <= 20) max = channelModel.getSize();
			channelCombo.setMaximumRowCount(max);

		max = 20;
		if (secondChannelModel.getSize() <= 20) max = secondChannelModel.getSize();
		secondChannelCombo.setMaximumRowCount(max);
		
		max = 20;
		if (filterModel.getSize() <= 20) max = filterModel.getSize();
			filterCombo.setMaximumRowCount(max);
		
		max = 20;
		if (detectorModel.getSize() <= 20) max = detectorModel.getSize();
		detectorCombo.setMaximumRowCount(max);
		
		// Loading runs after the models are filled, because it selects entries by index in them.
		loadFromSchedule();
		
		channelCombo.addActionListener(new ModelActionListener(this));
		secondChannelCombo.addActionListener(new ChannelActionListener(this));
		enableCheckBox.addActionListener(new EnableActionListener(this));
		// Brings the table controls into line with the enable state loadFromSchedule just set.
		setTableEnabled();
		removeButton.addActionListener(new RemoveListener(this));
		addButton.addActionListener(new AddListener(this));
		startPickButton.addActionListener(new BrowseStartListener(this));
		endPickButton.addActionListener(new BrowseEndListener(this));
		exportButton.addActionListener(new ExportListener(this));
		applyModeButton.addActionListener(new ApplyListener(this));
		// Set last, so applySelections ignores combo events raised while bind is still running.
		initialized = true;
	}

	/**
	 * Shows the "change boundaries" modal edit panel.
	 */
	public void editTimeRange() {

		// The input panel is built from the working copy and is the only content of the dialog.
		TimeInputPanel input = new TimeInputPanel(currentSchedule);
		Object[] message = new Object[] { input.getPanel() };
		String[] buttons = new String[] { Messages.getString(texts[3]), Messages.getString(texts[0]) };
		URL imageUrl = getClass().getResource(texts[2]);
		ImageIcon imageIcon = new ImageIcon(imageUrl);
		int choice = 0;

		// showOptionDialog returns the index of the pressed button, or CLOSED_OPTION (-1) when the
		// dialog is closed; only index 0 applies the values.
		choice = javax.swing.JOptionPane.showOptionDialog(SwingUtilities
				.windowForComponent(cardHolder), message, Messages.getString(texts[1]),
				JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
				imageIcon, buttons, null);

		switch (choice) {
		case JOptionPane.CLOSED_OPTION:
			break;
		case 1:
			break;
		case 0:

			// The current bounds act as defaults. A field that fails to parse is logged and keeps
			// its old value while the other field is still applied: lower "12" with upper "x" sets
			// the lower bound to 12 and leaves the upper bound alone.
			int start = currentSchedule.getLowerBound();
			int end = currentSchedule.getUpperBound();
			try {
				start = Integer.parseInt(input.getLowerBoundText());
			} 
			catch (NumberFormatException e1) {
				MessageLogger.getInstance().writeError(
						null,
						e1.getMessage(),
						true,
						e1
						);
			}
			try {
				end = Integer.parseInt(input.getUpperBoundText());
			}
			catch (NumberFormatException e1) {
				MessageLogger.getInstance().writeError(null,
						e1.getMessage(),
							true,
							e1
						);
			}
			currentSchedule.setLowerBound(start);
			currentSchedule.setUpperBound(end);
			break;
		}

	}
	
   /**
    * Collects obsGroup objects from current record.
    */
   public ObservationGroup collectObservations() {
	   // With useAllRecords, this gathers the observation arrays of every record in the current
	   // record's group and skips null ones. Otherwise it adds only the current record's array,
	   // unchecked. bind must have set currentRecord first.
	   ObservationGroup obsGroup = new ObservationGroup();
   
	   if (AppConfig.getInstance().useAllRecords()) {
	   		Vector records =		   
				currentRecord.getGroup().getRecords();
			for (int i = 0; i < records
					.size();i++) {
				Observation[][] sched = ((ScanRecord) records.elementAt(i)).getObservations();
				if (sched != null) {
				obsGroup.add(sched);
				}
			}
	   }
	   else {
		obsGroup.add(currentRecord.getObservations());
	   }
	   return obsGroup;
   }
   
	/**
	 * Generates a schedule object from the current UI state.
	 * @return Observation
	 */
    private Observation buildSchedule() {
    	
		// Create a sched object.
		Observation schedule =currentSchedule.copy();

		// Uses the same widget-to-object mapping as saveSchedule, but writes into a fresh copy, so
		// currentSchedule is left unchanged; listener classes reach it through createSchedule.
		schedule.setCategory(baseSchedule.getCategory());

		// Collect all the stuff.	
		Channel[] channels = currentRecord.getChannels();
		Filter[] filters = currentRecord.getFilters();
		Band[] bands = currentRecord.getBands();
		Detector[] detectors = currentRecord.getDetectors();

		// A detector is chosen when its name equals the selected entry; null entries are skipped,
		// and if several share the name, the last one wins. With no selection, the copy keeps its
		// own detector.
		for (int i = 0; i < detectors.length; i++) {
			if (detectors[i] == null) continue;
			String det = detectors[i].getName();
			if (detectorCombo.getSelectedIndex() != -1) {
				if (det.equals(detectorModel.getElementAt(detectorCombo.getSelectedIndex()).toString())) {
					schedule.setDetector(detectors[i]);
				}
			}
		}

		// One pass over the record's channels resolves both combos; each is skipped when it has no
		// selection.
		for (int j = 0; j < channels.length; j++) {
			String channel = channels[j].getName();
			if (channelCombo.getSelectedIndex() != -1) {
				if (channel
					.equals(channelModel.getElementAt(channelCombo.getSelectedIndex()).toString())) {
					schedule.setChannel(channels[j]);
				}	
			}
			
			if (secondChannelCombo.getSelectedIndex() != -1) {
			if (channel.equals(secondChannelModel.getElementAt(secondChannelCombo.getSelectedIndex()).toString())) {
					schedule.setSecondChannel(channels[j]);
				}
			}	
		}

		// The filter whose name equals the selected entry is set on the copy.
		for (int k = 0; k < filters.length; k++) {

			if (filters[k]
				.getName()
				.equals(filterModel.getElementAt(filterCombo.getSelectedIndex()).toString())) {
				schedule.setFilter(filters[k]);
			}
		}

		// The first band whose toString equals the selected name supplies the band time. The hour
		// and minute fields then override HOUR_OF_DAY and MINUTE, so "7" and "30" give 07:30 on
		// that band's date. Non-numeric or empty text makes parseInt throw NumberFormatException.
		for (int m = 0; m < bands.length; m++) {
			if (bands[m].toString().equals(bandModel.getElementAt(bandCombo.getSelectedIndex()).toString())) {

				schedule.setBandTime(bands[m].getTime());

				// Update calendar.
				int hours = Integer.parseInt(hourField.getText());
				int minutes = Integer.parseInt(minuteField.getText());
				schedule.getBandTime().set(GregorianCalendar.HOUR_OF_DAY, hours);
				schedule.getBandTime().set(GregorianCalendar.MINUTE, minutes);
				break;
			}

		}
	
		// Start and end are applied only when neither field shows texts[4]; otherwise the copy
		// keeps its own start and end.
		String start = startField.getText();
		String end = endField.getText();
		
		if (!start.equals(texts[4]) && !end.equals(texts[4])) {
		
			if (start.indexOf("") > -1) start = blankMarker;
			if (end.indexOf("") > -1) end = blankMarker;
			schedule.setStart(Integer.parseInt(start));
			schedule.setEnd(Integer.parseInt(end));
		}
		
		return schedule;		
}



	/**
	 * Writes the schedule settings to an XML file chosen by the user.
	 */
	public void exportXml() {

		// The cast requires the window holding this panel to be a JFrame.
		Window window = SwingUtilities.windowForComponent(cardHolder);

		FileDialog itemChooser = new FileDialog((JFrame) window, "",
				FileDialog.SAVE);
		// The suggested name joins the group name, the record name, texts[55] and the one-based
		// sequence, so sequence 0 is suggested as 1.
		itemChooser.setFile(currentSchedule.getRecord().getGroup().getName()
				+ ""
				+ currentSchedule.getRecord().getName()
				+ texts[55]
				+ (currentSchedule.getSequence() + 1));

		itemChooser.setVisible(true);

		// The directory is null when the user cancels the dialog, which ends the export.
		String dir = itemChooser.getDirectory();

		if (dir == null)
			return;

		String fileName = dir + itemChooser.getFile();

		if (fileName == null)
			return;
		if (fileName.length() == 0)
			return;

		// Check for existing extension.
		if (fileName.endsWith(texts[51])) {

			int result = JOptionPane.showConfirmDialog(null, Messages.getString(texts[54]), Messages.getString(texts[53]),
					JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null);
			
			if (result == JOptionPane.CANCEL_OPTION)
				return;
			
			if (result == JOptionPane.YES_OPTION) {
				fileName = fileName + texts[51];
			}
		}
		else
			fileName = fileName + texts[51];

		File file = new File(fileName);

		// Start and end come from the fields as they are now, not from the saved observation; a
		// field showing texts[4] is replaced with texts[50] before parsing.
		String start = startField.getText();
		if (start.length() == 0)
			start = "";
		String end = endField.getText();
		if (end.length() == 0)
			end = "";
		if (start.equals(texts[4]))
			start = texts[50];
		if (end.equals(texts[4]))
			end = texts[50];

		if (start.indexOf("") > -1) start = blankMarker;
		if (end.indexOf("") > -1) end = blankMarker;
		
		// The remaining settings come from the working copy: record id and name, category,
		// sequence and mode.
		ExportSettings settings = new ExportSettings();
		settings.setStart(Integer.parseInt(start));
		settings.setEnd(Integer.parseInt(end));
		settings.setRecordId(currentSchedule.getRecord().getId());
		settings.setRecordName(currentSchedule.getRecord().getName());
		settings.setCategory(currentSchedule.getCategory());
		settings.setSequence(currentSchedule.getSequence());
		settings.setMode(currentSchedule.getMode());

		// SettingsWriter turns the settings into a nanoxml element, and XMLWriter writes it
		// through a FileWriter. The finally block closes the writer even when writing fails, and
		// an IOException from opening or writing is logged with a Messages text.
		try {
			IXMLElement e = new SettingsWriter().toXml(settings);
			PrintWriter writer = new PrintWriter(new FileWriter(file));
			try {
				XMLWriter xmlWriter = new XMLWriter(writer);
				xmlWriter.write(e);
			} finally {
				writer.close();
			}
		} 
		catch (IOException ioe) {
			MessageLogger.getInstance().writeError(null, Messages.getString(texts[52]),
					true,ioe);
		}
	}

	/**
	 * Display the contents of a command table summary.
	 * @param summary The summary object.
	 */
	public void showSummary(ObservationSummary summary) {

		// An empty item list shows one Messages line and returns. Otherwise each item's toString
		// is followed by a blank line, so items a and b produce "a\n\nb\n\n".
		Vector items = summary.getItems();
		StringBuffer sb = new StringBuffer();

		if (items.isEmpty()) {
			sb.append(Messages.getString(texts[6]));
			sb.append("\n");
			notesArea.setText(sb.toString());
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			sb.append(""
				+ items.elementAt(i)
					.toString()).append("\n");

			sb.append("\n");
		}
		notesArea.setText(sb.toString());
	}

	/**
	 * Reset to blank.
	 * @param which Value used to determine which boundary to reset.
	 */
	public void resetBounds(String which) {

		// Only the value texts[5] resets the start; any other value resets the end. Each reset
		// sets -1 and shows texts[4], matching what loadFromSchedule displays for -1.
		if (which.equals(texts[5])) {
			currentSchedule.setStart(-1);
			startField.setText(texts[4]);
			return;
		}

		currentSchedule.setEnd(-1);
		endField.setText(texts[4]);

	}

	/**
	 * Sync up with combo box.
	 */
	public void applySelections() {

		// Saving values to the current object.
		if (!initialized)
			return;

		// Unlike saveSchedule, this copies only the two channel selections into the working copy,
		// matched by name in one pass over the record's channels.
		Channel[] channels = currentRecord.getChannels();
		for (int j = 0; j < channels.length; j++) {
			String channel = channels[j].getName();
			if (channelCombo.getSelectedIndex() != -1) {
				if (channel
					.equals(channelModel.getElementAt(channelCombo.getSelectedIndex()).toString())) {
					currentSchedule.setChannel(channels[j]);
				}
			}
			if (secondChannelCombo.getSelectedIndex() != -1) {
				if (channel
					.equals(secondChannelModel.getElementAt(secondChannelCombo.getSelectedIndex()).toString())) {
					currentSchedule.setSecondChannel(channels[j]);
				}
	}
		}
	
	}
	/**
	 * Called from bind.
	 * It loads an object's values into the GUI components.
	 */
	private void loadFromSchedule() {

		// Channel and detector default to -1, meaning no selection when no name matches; filter
		// and band default to 0, the first entry.
		int channel = -1;
		int secondChannel = -1;
		int detector = -1;
		int filter = 0;
		int band = 0;

		// Selections are found by comparing the working copy's names with the model entries; the
		// first match wins.
		for (int i = 0; i < channelModel.getSize(); i++) {
			if (currentSchedule.getChannel().getName().equals(channelModel.getElementAt(i).toString())) {
				channel = i;
				break;
			}
		}
		
		channelCombo.setSelectedIndex(channel);

		for (int i = 0; i < secondChannelModel.getSize(); i++) {
			if (currentSchedule.getSecondChannel().getName().equals(secondChannelModel.getElementAt(i).toString())) {
				secondChannel = i;
				break;
			}
		}
		
		secondChannelCombo.setSelectedIndex(secondChannel);
	
		// The band is matched by the name of the working copy's band time.
		for (int i = 0; i < bandModel.getSize(); i++) {
			if (currentSchedule.getBandTime().getName().equals(bandModel.getElementAt(i).toString())) {
				band = i;
				break;
			}
		}
		bandCombo.setSelectedIndex(band);

		// Hour and minute are shown without zero padding, so 09:05 appears as "9" and "5".
		hourField.setText(""
				+ currentSchedule.getBandTime().get(Calendar.HOUR_OF_DAY));
		minuteField.setText(""
				+ currentSchedule.getBandTime().get(Calendar.MINUTE));

		for (int i = 0; i < filterModel.getSize(); i++) {
			if (currentSchedule.getFilter().getName().equals(
					filterModel.getElementAt(i).toString())) {
				filter = i;
				break;
			}
		}

		// A record with no filters forces no selection, whatever the loop found.
		if (currentRecord.getFilters().length == 0) {
			filter = -1;
		}

		filterCombo.setSelectedIndex(filter);

		// A null detector on the working copy leaves the index at -1.
		for (int i = 0; i < detectorModel.getSize();i++) { 
			Detector det = currentSchedule.getDetector();
			if (det != null) {
			if (det.getName().equals(
					detectorModel.getElementAt(i).toString())) {
				detector = i;
				break;
			}
			}
		}
		detectorCombo.setSelectedIndex(detector);

		// When both bounds are set, both are shown as numbers. Otherwise start shows texts[4] for
		// -1, empty text for -2, and the number for any other value; end follows the same scheme.
		// So start 5 with end -1 shows "5" and texts[4]. Every exit path also loads the commands
		// and the enable state.
		if (currentSchedule.getStart() > -1 && currentSchedule.getEnd() > -1) {
			startField.setText(""
					+ currentSchedule.getStart());
			endField.setText(""
					+ currentSchedule.getEnd());
			tableModel.setCommands(currentSchedule.getCommands());
			enableCheckBox.setSelected(currentSchedule.isTableEnabled());
			return;
		}

		if (currentSchedule.getStart() == -1) {
			startField.setText(texts[4]);
			
		}

		else if (currentSchedule.getStart() == -2) {
			startField.setText("");
		
		}

		else startField.setText(""
					+ currentSchedule.getStart());

		if (currentSchedule.getEnd() == -1) {
			endField.setText(texts[4]);
			tableModel.setCommands(currentSchedule.getCommands());
			enableCheckBox.setSelected(currentSchedule.isTableEnabled());
			return;
		}	

		if (currentSchedule.getEnd() == -2) {
			endField.setText("");
		
			tableModel.setCommands(currentSchedule.getCommands());
			enableCheckBox.setSelected(currentSchedule.isTableEnabled());
			return;
		}
		endField.setText(""
					+ currentSchedule.getEnd());
		tableModel.setCommands(currentSchedule.getCommands());
		enableCheckBox.setSelected(currentSchedule.isTableEnabled());
	}
	 /**
	  * Controls state of table.
	  */
	public void setTableEnabled() {
		
		// The add and remove buttons, the table and its label all follow the enable check box;
		// bind calls this after loading, and an EnableActionListener is attached to the box.
		if (enableCheckBox.isSelected()){
			removeButton.setEnabled(true);
			addButton.setEnabled(true);
			table.setEnabled(true);
			tableLabel.setEnabled(true);
			return;
		}
			removeButton.setEnabled(false);
			addButton.setEnabled(false);
			table.setEnabled(false);
			tableLabel.setEnabled(false);
			
		}
	/**
	 * Enables the start and end fields only while a channel is selected.
	 */
	private void updateStartEndEnabled() {
		
		// The start group follows channelCombo and the end group follows secondChannelCombo, each
		// enabled only while its combo has a selection; listener classes reach this through
		// refreshFieldStates.
		if (channelCombo.getSelectedIndex() == -1) {
			startField.setEnabled(false);
			startUnitLabel.setEnabled(false);
			startPickButton.setEnabled(false);
		}
		else {
			startField.setEnabled(true);
			startUnitLabel.setEnabled(true);
			startPickButton.setEnabled(true);
		}	

		if (secondChannelCombo.getSelectedIndex() == -1) {
			endField.setEnabled(false);
			endUnitLabel.setEnabled(false);
			endPickButton.setEnabled(false);
		}
		else {
			endField.setEnabled(true);
			endUnitLabel.setEnabled(true);
			endPickButton.setEnabled(true);
		}
		
		
	}
	/**
	 * Shows specified card.
	 * @param index int  index of a card.
	 */
	public void showCard(int index) {
		// Index 0 is time, 1 band, 2 notes and 3 table; an index outside 0 to 3 throws
		// ArrayIndexOutOfBoundsException.
		getCardLayout().show(cardHolder, cardNames[index]);
	}

	/**
	 * Get a card panel by index.
	 */
	public JPanel getCardPanel(int index) {
		// Uses the same indices as showCard.
		return cardPanels[index];
	}

	/**
	 * Get editor's layout manager.
	 */
	public CardLayout getCardLayout() {
		return cardLayout;
	}
	/**
	 * Returns the master panel reference.
	 * @return JPanel The root panel.
	 */
	public JPanel getRootPanel() {
		// Returns the same panel as getComponent.
		return cardHolder;
	}

	/**
	 * Saves the current UI state to the schedule object.
	 */
	public void saveSchedule() {

		// Saving values to the current object.
		Channel[] channels = currentRecord.getChannels();
		// Uses the same name matching as buildSchedule for detector, channels, filter and band,
		// but writes into currentSchedule itself.
		Filter[] filters = currentRecord.getFilters();
		Band[] bands = currentRecord.getBands();
		Detector[] detectors = currentRecord.getDetectors();

		for (int i = 0; i < detectors.length; i++) {
			if (detectors[i] == null) continue;
			String det = detectors[i].getName();
			if (detectorCombo.getSelectedIndex() != -1) {
				if (det.equals(detectorModel.getElementAt(detectorCombo.getSelectedIndex()).toString())) {
					currentSchedule.setDetector(detectors[i]);
				}
			}
		}

		for (int j = 0; j < channels.length; j++) {
			String channel = channels[j].getName();
			if (channelCombo.getSelectedIndex() != -1) {
				if (channel
					.equals(channelModel.getElementAt(channelCombo.getSelectedIndex()).toString())) {
					currentSchedule.setChannel(channels[j]);
				}	
			}
			
			if (secondChannelCombo.getSelectedIndex() != -1) {
			if (channel.equals(secondChannelModel.getElementAt(secondChannelCombo.getSelectedIndex()).toString())) {
					currentSchedule.setSecondChannel(channels[j]);
				}
			}	
		}

		for (int k = 0; k < filters.length; k++) {

			if (filters[k]
				.getName()
				.equals(filterModel.getElementAt(filterCombo.getSelectedIndex()).toString())) {
				currentSchedule.setFilter(filters[k]);
			}
		}

		for (int m = 0; m < bands.length; m++) {
			if (bands[m].toString().equals(bandModel.getElementAt(bandCombo.getSelectedIndex()).toString())) {

				currentSchedule.setBandTime(bands[m].getTime());

				// Update calendar.
				int hours = Integer.parseInt(hourField.getText());
				int minutes = Integer.parseInt(minuteField.getText());
				currentSchedule.getBandTime().set(GregorianCalendar.HOUR_OF_DAY, hours);
				currentSchedule.getBandTime().set(GregorianCalendar.MINUTE, minutes);
				break;
			}

		}
	
		// Start and end follow the same rule as buildSchedule: both are written only when neither
		// field shows texts[4].
		String start = startField.getText();
		if (start.length() == 0)
			start = "";
		String end = endField.getText();
		if (end.length() == 0)
			end = "";
		
		if (!start.equals(texts[4]) && !end.equals(texts[4])) {
		
			if (start.indexOf("") > -1) start = blankMarker;
			if (end.indexOf("") > -1) end = blankMarker;
			currentSchedule.setStart(Integer.parseInt(start));
			currentSchedule.setEnd(Integer.parseInt(end));
		}
		
		
		// In case GUI checkbox and object aren't synced.
		if (primaryCheckBox.isSelected()) {
			// The check box overwrites whatever mode the working copy held.
			currentSchedule.setMode(1);	
			
		} else {
			
			currentSchedule.setMode(0);
			
		}		
		
		// Table state and commands are copied last, after the field values.
		currentSchedule.setTableEnabled(enableCheckBox.isSelected());
		currentSchedule.setCommands(tableModel.getCommands());		
		
		
		
		// Starts from the bound table. A new observation goes to the table matching its band-time
		// name, takes its entered category, and gets a sequence one above the highest in all
		// tables: a maximum of 7 gives 8, and no observations gives 1.
		ObservationTable observationTable = scheduleTableModel;
		
		if (isNew) {
		
			observationTable = findTable(currentSchedule);
			// Set the category to the one the user entered.
			currentSchedule.setCategory(currentSchedule.getEnteredCategory());
			currentSchedule.setSequence(maxSequence() + 1);
			observationTable.addObservation(currentSchedule);
			observationTable.fireTableDataChanged();
			
		} else {		
			
			// Remove the old one from its table.
			observationTable.removeObservation(baseSchedule);

			// Find the new one's home.
			observationTable = findTable(currentSchedule);
			// For an existing observation, the base is removed from the bound table and the copy
			// is added to the table matching its band-time name, which moves it if the band
			// changed.
			observationTable.addObservation(currentSchedule);

			// Update UI.
			observationTable.fireTableDataChanged();
			
			 // Save right away when configured to.
			if (AppConfig.getInstance().saveOnEdit()) {
				// When saveOnEdit is set, the observation is saved at once and every viewer of the
				// schedule browser is refreshed; owner must be a MainWindow.
				ScheduleSaver.save(currentSchedule, currentRecord, true);
				 
				 // Update schedule browser.
				 Refreshable[] viewers = ((MainWindow) owner).getScheduleBrowser().getViewers();					
				for (int i=0; i<viewers.length;i++) {
						viewers[i].refresh();
						}
				 				 
		 }		
	}
		
		// Both paths repaint and refresh the owner, which is cast to MainWindow.
		owner.repaint();
		
		((MainWindow) owner).refreshView();

		// Dispatch the observation to interested viewers.
		Refreshable viewer = scheduleTableModel.getViewer();
		// The bound table's viewer, not the destination table's, is shown the saved observation
		// when one exists.
		if ( viewer != null)
		viewer.showObservation(currentSchedule);

		// Marks the record as changed after every save, new or existing.
		currentRecord.setModified(true);
	}
	

	/**
	 * Gets a ScheduleTable object by category.
	 */
	private ObservationTable findTable(Observation object) {
		// Returns the first table whose category equals the band-time name. If none matches, it
		// returns the last table examined, so categories [X, Y, Z] with name Q give Z; an empty
		// list gives null.
		ObservationTable item = null;
		for (int i = 0; i < scheduleTables.size();i++) {
			item = (ObservationTable)scheduleTables.elementAt(i);
			if (item.getCategory().equals(object.getBandTime().getName())) {
				break;
			}
		}
	return item;
	}	
	
	/**
	 *  Gets the highest sequence from all schedule tables.
	 */
	private int maxSequence() {
		// Starting from 0, this returns 0 when no table holds an observation and ignores negative
		// sequences. Null arrays, empty arrays and null entries are skipped.
		int max = 0;
		for (int i = 0; i < scheduleTables.size();i++) {
			ObservationTable model = (ObservationTable)scheduleTables.elementAt(i);
			Observation[] schedules = model.getObservations();
			if (schedules == null) continue;
			if (schedules.length == 0) continue;
			for (int j = 0; j < schedules.length; j++) {
				if (schedules[j] == null) continue;
				int seq = schedules[j].getSequence();
					if (seq > max) {
					max = seq;
				}
			}
		}
		return max;
	}	


	/**
	 * Creates the swing components and lays out the four cards.
	 */
	private void buildUi() {

		// A card layout with no gaps, and an etched titled border with a null title.
		cardHolder = new JPanel();
		cardHolder.setLayout(new CardLayout(0, 0));
		cardHolder.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
		null));

		timePanel = new JPanel();
		timePanel.setLayout(new GridBagLayout());
		cardHolder.add(timePanel, timeCard);

		// An empty filler at row 7 with weighty 0.9 takes most of the spare height, keeping
		// panel2's controls (weighty 0.1) near the top.
		JPanel panel1 = new JPanel();
		panel1.setLayout(new GridBagLayout());
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 4;
		gbc.weighty = 0.9;
		gbc.fill = GridBagConstraints.BOTH;
		timePanel.add(panel1, gbc);

		// Grid of the time controls: column 0 holds labels and combos, column 1 the unit labels
		// and fields, column 2 the pick buttons.
		JPanel panel2 = new JPanel();
		panel2.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 3;
		gbc.gridheight = 7;
		gbc.weightx = 1.0;
		gbc.weighty = 0.1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 20, 10, 20);
		timePanel.add(panel2, gbc);
		// Placeholder texts from texts[33] to texts[49] are set here; the constructor replaces
		// most of them with Messages lookups.
		timeHeaderLabel = new JLabel();
		timeHeaderLabel.setText(texts[42]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		panel2.add(timeHeaderLabel, gbc);
		channelCombo = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(channelCombo, gbc);
		startUnitLabel = new JLabel();
		startUnitLabel.setText(texts[48]);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 3, 0, 0);
		panel2.add(startUnitLabel, gbc);
		startField = new JTextField();
		startField.setColumns(3);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 3, 0, 0);
		panel2.add(startField, gbc);
		startPickButton = new JButton();
		startPickButton.setText("");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 3, 0, 0);
		panel2.add(startPickButton, gbc);
		endLabel = new JLabel();
		endLabel.setText(texts[37]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 0, 0, 0);
		panel2.add(endLabel, gbc);
		endUnitLabel = new JLabel();
		endUnitLabel.setText(texts[48]);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(3, 3, 0, 0);
		panel2.add(endUnitLabel, gbc);
		secondChannelCombo = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel2.add(secondChannelCombo, gbc);
		endField = new JTextField();
		endField.setColumns(3);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 3, 0, 0);
		panel2.add(endField, gbc);
		endPickButton = new JButton();
		endPickButton.setText("");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 3, 0, 0);
		panel2.add(endPickButton, gbc);
		primaryCheckBox = new JCheckBox();
		primaryCheckBox.setText(texts[44]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 3;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(7, 3, 0, 0);
		panel2.add(primaryCheckBox, gbc);
		noteLabel = new JLabel();
		noteLabel.setText(texts[41]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(25, 0, 0, 0);
		panel2.add(noteLabel, gbc);
		// The mode combo and its apply button share one row below the note label.
		JPanel panel3 = new JPanel();
		panel3.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 3;
		gbc.fill = GridBagConstraints.BOTH;
		panel2.add(panel3, gbc);
		modeCombo = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel3.add(modeCombo, gbc);
		applyModeButton = new JButton();
		applyModeButton.setText(texts[40]);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 3, 0, 0);
		panel3.add(applyModeButton, gbc);
		// An empty spacer at row 5 with weighty 0.2 opens space between the check box and the note
		// label.
		JPanel spacer1 = new JPanel();
		spacer1.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = 3;
		gbc.weighty = 0.2;
		gbc.fill = GridBagConstraints.BOTH;
		panel2.add(spacer1, gbc);

		bandPanel = new JPanel();
		bandPanel.setLayout(new GridBagLayout());
		cardHolder.add(bandPanel, bandCard);

		// An empty filler at row 4 plays the same role here as panel1 does on the time card.
		JPanel panel4 = new JPanel();
		panel4.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 2;
		gbc.weighty = 0.9;
		gbc.fill = GridBagConstraints.BOTH;
		bandPanel.add(panel4, gbc);

		JPanel panel5 = new JPanel();
		panel5.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.gridheight = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 0.1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 20, 0, 20);
		bandPanel.add(panel5, gbc);
		bandCombo = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel5.add(bandCombo, gbc);
		// The hour column sits at x 0 and the minute column at x 1, each with its label above its
		// field.
		JPanel panel6 = new JPanel();
		panel6.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(15, 35, 10, 0);
		panel5.add(panel6, gbc);
		
		// Hour and minute labels and fields.
		hourLabel = new JLabel();
		hourLabel.setText(texts[46]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		panel6.add(hourLabel, gbc);

		minuteLabel = new JLabel();
		minuteLabel.setText(texts[34]);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		panel6.add(minuteLabel, gbc);

		// NumericField instances are held in JTextField fields, so the rest of the class uses only
		// JTextField methods on them.
		minuteField = new NumericField();
		minuteField.setColumns(3);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel6.add(minuteField, gbc);

		hourField = new NumericField();
		hourField.setColumns(3);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel6.add(hourField, gbc);

		// The hint sits in column 1 of row 4, beside the hour and minute block, stretched
		// vertically.
		rangeHintLabel = new JLabel();
		rangeHintLabel.setText(texts[36]);
		rangeHintLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.weightx = 0.4;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.insets = new Insets(17, 10, 7, 0);
		panel5.add(rangeHintLabel, gbc);
		JPanel panel7 = new JPanel();
		panel7.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.BOTH;
		panel5.add(panel7, gbc);
		bandHeaderLabel = new JLabel();
		bandHeaderLabel.setText(texts[47]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		panel7.add(bandHeaderLabel, gbc);
		// A label followed by a JSeparator that takes the remaining row width.
		JPanel panel8 = new JPanel();
		panel8.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(15, 0, 0, 0);
		panel5.add(panel8, gbc);
		separatorLabel = new JLabel();
		separatorLabel.setText(texts[39]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		panel8.add(separatorLabel, gbc);
		JSeparator separator1 = new JSeparator();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel8.add(separator1, gbc);
		// An empty spacer at row 2 with weighty 0.2 separates the band combo from the separator
		// row.
		JPanel spacer2 = new JPanel();
		spacer2.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.weighty = 0.2;
		gbc.fill = GridBagConstraints.BOTH;
		panel5.add(spacer2, gbc);

		notesPanel = new JPanel();
		notesPanel.setLayout(new GridBagLayout());
		cardHolder.add(notesPanel, notesCard);

		// Stacks the filter header and combo, the detector header and combo, the notes label, the
		// notes area and the button row.
		JPanel panel9 = new JPanel();
		panel9.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 6;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 20, 10, 20);
		notesPanel.add(panel9, gbc);
		filterHeaderLabel = new JLabel();
		filterHeaderLabel.setText(texts[45]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel9.add(filterHeaderLabel, gbc);
		filterCombo = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel9.add(filterCombo, gbc);
		detectorLabel = new JLabel();
		detectorLabel.setText(texts[43]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(3, 0, 0, 0);
		panel9.add(detectorLabel, gbc);
		detectorCombo = new JComboBox();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel9.add(detectorCombo, gbc);
		JScrollPane scrollPane1 = new JScrollPane();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		panel9.add(scrollPane1, gbc);
		// Wraps at word boundaries; zero rows lets the scroll pane's layout decide the height.
		notesArea = new JTextArea();
		notesArea.setLineWrap(true);
		notesArea.setRows(0);
		notesArea.setWrapStyleWord(true);
		scrollPane1.setViewportView(notesArea);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(6, 0, 0, 0);
		panel9.add(buttonPanel, gbc);
		exportButton = new JButton();
		exportButton.setText(texts[35]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 10, 0, 0);
		buttonPanel.add(exportButton, gbc);
		notesLabel = new JLabel();
		notesLabel.setText(texts[33]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(12, 0, 0, 0);
		panel9.add(notesLabel, gbc);

		// The table card: enable check box on top, then the table with its label and the add and
		// remove row.
		tablePanel = new JPanel();
		tablePanel.setLayout(new GridBagLayout());
		cardHolder.add(tablePanel, tableCard);

		JPanel panel10 = new JPanel();
		panel10.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 20, 10, 20);
		tablePanel.add(panel10, gbc);
		enableCheckBox = new JCheckBox();
		enableCheckBox.setText(texts[38]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		panel10.add(enableCheckBox, gbc);
		JPanel panel11 = new JPanel();
		panel11.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridheight = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 0, 0, 0);
		panel10.add(panel11, gbc);
		tableLabel = new JLabel();
		tableLabel.setText(texts[49]);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel11.add(tableLabel, gbc);
		JScrollPane scrollPane2 = new JScrollPane();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		panel11.add(scrollPane2, gbc);
		// Created without a model; the constructor installs tableModel.
		table = new JTable();
		scrollPane2.setViewportView(table);
		JPanel panel12 = new JPanel();
		panel12.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		// Adds 10 pixels of internal height to the button row.
		gbc.ipady = 10;
		panel11.add(panel12, gbc);
		addButton = new AddButton();
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel12.add(addButton, gbc);
		removeButton = new RemoveButton();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 2, 0, 3);
		panel12.add(removeButton, gbc);
		// A spacer in column 0 with weightx 1.0 pushes the add and remove buttons to the right.
		JPanel spacer4 = new JPanel();
		spacer4.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		panel12.add(spacer4, gbc);
	}

	/**
	 * Returns the same panel as getRootPanel.
	 */
	public JComponent getComponent() {
		return cardHolder;
	}

	/*
	 * Accessors used by the listener classes.
	 */
	static void refreshFieldStates(ScheduleEditor editor) {
		// These package-level static helpers let listener classes reach the private state and
		// methods of the editor they are given.
		editor.updateStartEndEnabled();
	}

	static Observation getCurrentSchedule(ScheduleEditor editor) {
		return editor.currentSchedule;
	}

	static ScheduleTableModel getTableModel(ScheduleEditor editor) {
		return editor.tableModel;
	}

	static JTable getTable(ScheduleEditor editor) {
		return editor.table;
	}

	/**
	 * Returns a new observation built from the widgets, without changing the working copy.
	 */
	static Observation createSchedule(ScheduleEditor editor) {
		return editor.buildSchedule();
	}

	static JComboBox getModeCombo(ScheduleEditor editor) {
		return editor.modeCombo;
	}

	/*
	 * Decoding of the encoded texts.
	 */
	private static char[] xorToChars(String s) {
		
		// Only a one-character input is changed, by XOR with 0x76; inputs of any other length are
		// returned as their plain characters. charsToString applies a second XOR to the result.
		char[] chs = s.toCharArray();
		
		if (chs.length == 1) {
			chs[0] ^= 0x76;
		}
		
		return chs;
	}

	private static String charsToString(char[] chars) {
		
		// Each character is XORed, in place, with a key chosen by its position modulo 5: 38, 22,
		// 36, 78, 118. For example, index 7 gives 7 % 5 = 2, key 36.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 38;
				break;
			case 1:
				key = 22;
				break;
			case 2:
				key = 36;
				break;
			case 3:
				key = 78;
				break;
			default:
				key = 118;
				break;
			}
			chars[i] ^= key;
		}
		
		// Interning makes equal results share one String instance.
		return new String(chars).intern();
	}


}
