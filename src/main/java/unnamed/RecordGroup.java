/*
 * Reads a record group from a NanoXML document: a root with a name attribute and record children,
 * each holding filter, channel, detector, band and observation elements. Each kind is read in that
 * order because channels look up their filter by key and observations look up channels, filters,
 * detectors and bands in the record built so far. Absent attributes take the default given as the
 * second argument of each getAttribute call, and channel and filter lookups that find nothing
 * yield null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

/**
 * The program's data: a named group of scan records, read from an XML data
 * file (ScheduleSaver writes it back).
 */
public class RecordGroup {

	private String name;

	private File file;

	private Vector records = new Vector();

	public String getName() {
		return name;
	}

	public File getFile() {
		return file;
	}

	public Vector getRecords() {
		return records;
	}

	/** Reads a record group from its data file. */
	public static RecordGroup load(File file) throws IOException {
		IXMLElement root;
		try {
			IXMLParser parser = XMLParserFactory.createDefaultXMLParser();
			parser.setReader(StdXMLReader.fileReader(file.getPath()));
			root = (IXMLElement) parser.parse();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(file + ": " + e.getMessage(), e);
		}
		RecordGroup group = new RecordGroup();
		group.file = file;
		group.name = root.getAttribute("name", "");
		Vector recordElements = root.getChildrenNamed("record");
		for (int i = 0; i < recordElements.size(); i++) {
			// Records are kept in document order, and each holds a reference back to this group
			// for saving.
			group.records.addElement(readRecord((IXMLElement) recordElements.elementAt(i), group));
		}
		return group;
	}

	private static ScanRecord readRecord(IXMLElement e, RecordGroup group) {
		ScanRecord record = new ScanRecord(e.getAttribute("id", ""), e.getAttribute("name", ""), group);
		Vector v = e.getChildrenNamed("filter");
		for (int i = 0; i < v.size(); i++) {
			IXMLElement f = (IXMLElement) v.elementAt(i);
			Filter filter = new Filter(f.getAttribute("key", ""));
			// A filter without a name attribute is named by its key, e.g. key "3" with no name is
			// shown as "3".
			filter.setName(f.getAttribute("name", filter.getKey()));
			record.filters.addElement(filter);
		}
		v = e.getChildrenNamed("channel");
		for (int i = 0; i < v.size(); i++) {
			IXMLElement c = (IXMLElement) v.elementAt(i);
			// The filter attribute is resolved against the filters read just above; a key that
			// matches none gives a channel with a null filter.
			Channel channel = new Channel(c.getAttribute("id", ""), findFilter(record, c.getAttribute("filter", "")));
			channel.setName(c.getAttribute("name", channel.getId()));
			record.channels.addElement(channel);
		}
		v = e.getChildrenNamed("detector");
		for (int i = 0; i < v.size(); i++) {
			record.detectors.addElement(new Detector(((IXMLElement) v.elementAt(i)).getAttribute("name", "")));
		}
		v = e.getChildrenNamed("band");
		for (int i = 0; i < v.size(); i++) {
			IXMLElement b = (IXMLElement) v.elementAt(i);
			record.bands.addElement(new Band(b.getAttribute("name", ""), b.getAttribute("hour", 0),
					b.getAttribute("minute", 0)));
		}
		v = e.getChildrenNamed("observation");
		for (int i = 0; i < v.size(); i++) {
			// With replace false putObservation always appends, so observations sharing a sequence
			// number are all kept, in file order.
			record.putObservation(readObservation((IXMLElement) v.elementAt(i), record), false);
		}
		return record;
	}

	private static Observation readObservation(IXMLElement e, ScanRecord record) {
		Observation o = new Observation();
		o.setRecord(record);
		o.setSequence(e.getAttribute("sequence", 0));
		o.setCategory(e.getAttribute("category", ""));
		o.setChannel(findChannel(record, e.getAttribute("channel", "")));
		o.setSecondChannel(findChannel(record, e.getAttribute("secondChannel", "")));
		o.setFilter(findFilter(record, e.getAttribute("filter", "")));
		Detector[] detectors = record.getDetectors();
		for (int i = 0; i < detectors.length; i++) {
			// There is no break, so when several detectors share the name the last match wins.
			if (detectors[i].getName().equals(e.getAttribute("detector", ""))) {
				o.setDetector(detectors[i]);
			}
		}
		Band[] bands = record.getBands();
		for (int i = 0; i < bands.length; i++) {
			if (bands[i].getName().equals(e.getAttribute("band", ""))) {
				o.setBandTime(bands[i].getTime());
			}
		}
		// Hour and minute from the observation element are set after the band match, so they
		// override that calendar's time of day; e.g. hour 14 and minute 5 give 14:05.
		o.getBandTime().set(Calendar.HOUR_OF_DAY, e.getAttribute("hour", 0));
		o.getBandTime().set(Calendar.MINUTE, e.getAttribute("minute", 0));
		// Start and end default to -1 when absent; mode and both bounds default to 0.
		o.setStart(e.getAttribute("start", -1));
		o.setEnd(e.getAttribute("end", -1));
		o.setMode(e.getAttribute("mode", 0));
		o.setLowerBound(e.getAttribute("lowerBound", 0));
		o.setUpperBound(e.getAttribute("upperBound", 0));
		// Boolean.valueOf is true only for "true" in any letter case, so a missing or other value
		// reads as false.
		o.setTableEnabled(Boolean.valueOf(e.getAttribute("tableEnabled", "false")).booleanValue());
		Vector commands = new Vector();
		Vector v = e.getChildrenNamed("command");
		for (int i = 0; i < v.size(); i++) {
			IXMLElement c = (IXMLElement) v.elementAt(i);
			// Each command row is a four-element vector: first command, its flag, second command,
			// its flag, the same layout ScheduleTableModel edits and ScheduleSaver writes.
			Vector row = new Vector();
			row.addElement(c.getAttribute("first", ""));
			row.addElement(Boolean.valueOf(c.getAttribute("firstOn", "false")));
			row.addElement(c.getAttribute("second", ""));
			row.addElement(Boolean.valueOf(c.getAttribute("secondOn", "false")));
			commands.addElement(row);
		}
		o.setCommands(commands);
		return o;
	}

	/**
	 * Linear search by id; the first match is returned, null when none matches.
	 */
	private static Channel findChannel(ScanRecord record, String id) {
		Channel[] channels = record.getChannels();
		for (int i = 0; i < channels.length; i++) {
			if (channels[i].getId().equals(id)) {
				return channels[i];
			}
		}
		return null;
	}

	/**
	 * Same search as findChannel, by filter key.
	 */
	private static Filter findFilter(ScanRecord record, String key) {
		Filter[] filters = record.getFilters();
		for (int i = 0; i < filters.length; i++) {
			if (filters[i].getKey().equals(key)) {
				return filters[i];
			}
		}
		return null;
	}
}
