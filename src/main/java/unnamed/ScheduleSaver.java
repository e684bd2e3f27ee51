/*
 * Persists edits: save with an observation puts it into the record's list and then rewrites the
 * whole group file, so every save writes all records, not only the changed one. The XML built here
 * mirrors what RecordGroup.load reads, element for element and attribute for attribute, so a
 * change to one side needs the same change on the other. Write failures are not thrown; they go to
 * the message logger.
 */
package unnamed;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Calendar;
import java.util.Vector;

import gov.nasa.gsfc.util.MessageLogger;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;
import net.n3.nanoxml.XMLWriter;

/**
 * Writes an edited observation into its record and the record group back to
 * its data file.
 */
public class ScheduleSaver {

	/**
	 * @param replace whether the observation takes the place of the record's
	 *                observation with the same sequence number, or is added
	 */
	public static void save(Observation observation, ScanRecord record, boolean replace) {
		// The record's list is updated first, so the file written below already holds the
		// observation; with replace but no matching sequence number it is appended.
		record.putObservation(observation, replace);
		save(record.getGroup());
	}

	/** Writes the record group back to its data file. */
	public static void save(RecordGroup group) {
		IXMLElement root = new XMLElement("group");
		root.setAttribute("name", group.getName());
		Vector records = group.getRecords();
		for (int i = 0; i < records.size(); i++) {
			// toXml only uses root to create the element; attaching it happens here.
			root.addChild(toXml((ScanRecord) records.elementAt(i), root));
		}
		try {
			// The whole group is written over the file, in the platform default encoding that
			// FileWriter uses.
			Writer writer = new FileWriter(group.getFile());
			// The second argument asks XMLWriter for pretty-printed output.
			new XMLWriter(writer).write(root, true);
			writer.close();
		} catch (IOException e) {
			// The caller is not told of the failure; it is reported through the logger only.
			MessageLogger.getInstance().writeError(null, e.getMessage(), true, e);
		}
	}

	private static IXMLElement toXml(ScanRecord record, IXMLElement root) {
		IXMLElement e = root.createElement("record");
		e.setAttribute("id", record.getId());
		e.setAttribute("name", record.getName());
		// Filters, channels, detectors, bands and observations are written with the same element
		// and attribute names that RecordGroup.readRecord reads back.
		Filter[] filters = record.getFilters();
		for (int i = 0; i < filters.length; i++) {
			IXMLElement f = child(e, "filter");
			f.setAttribute("key", filters[i].getKey());
			f.setAttribute("name", filters[i].getName());
		}
		Channel[] channels = record.getChannels();
		for (int i = 0; i < channels.length; i++) {
			IXMLElement c = child(e, "channel");
			c.setAttribute("id", channels[i].getId());
			c.setAttribute("name", channels[i].getName());
			// A channel without a filter gets an empty filter attribute.
			c.setAttribute("filter", channels[i].getFilter() == null ? "" : channels[i].getFilter().getKey());
		}
		Detector[] detectors = record.getDetectors();
		for (int i = 0; i < detectors.length; i++) {
			child(e, "detector").setAttribute("name", detectors[i].getName());
		}
		Band[] bands = record.getBands();
		for (int i = 0; i < bands.length; i++) {
			IXMLElement b = child(e, "band");
			b.setAttribute("name", bands[i].getName());
			b.setAttribute("hour", "" + bands[i].getHour());
			b.setAttribute("minute", "" + bands[i].getMinute());
		}
		// Observations go out in list order, the order putObservation keeps, so reloading restores
		// the same order.
		Vector observations = record.getObservationList();
		for (int i = 0; i < observations.size(); i++) {
			Observation o = (Observation) observations.elementAt(i);
			IXMLElement x = child(e, "observation");
			x.setAttribute("sequence", "" + o.getSequence());
			x.setAttribute("category", o.getCategory());
			x.setAttribute("channel", o.getChannel().getId());
			x.setAttribute("secondChannel", o.getSecondChannel().getId());
			x.setAttribute("filter", o.getFilter() == null ? "" : o.getFilter().getKey());
			x.setAttribute("detector", o.getDetector() == null ? "" : o.getDetector().getName());
			// The band is stored by the name of the observation's band time, with hour and minute
			// taken from its calendar, which is how load matches the band and then sets the time.
			x.setAttribute("band", o.getBandTime().getName());
			x.setAttribute("hour", "" + o.getBandTime().get(Calendar.HOUR_OF_DAY));
			x.setAttribute("minute", "" + o.getBandTime().get(Calendar.MINUTE));
			x.setAttribute("start", "" + o.getStart());
			x.setAttribute("end", "" + o.getEnd());
			x.setAttribute("mode", "" + o.getMode());
			x.setAttribute("lowerBound", "" + o.getLowerBound());
			x.setAttribute("upperBound", "" + o.getUpperBound());
			x.setAttribute("tableEnabled", "" + o.isTableEnabled());
			Vector commands = o.getCommands();
			for (int j = 0; j < commands.size(); j++) {
				Vector row = (Vector) commands.elementAt(j);
				IXMLElement c = child(x, "command");
				// String concatenation turns the Boolean flags into "true" or "false", which load
				// reads back with Boolean.valueOf.
				c.setAttribute("first", "" + row.elementAt(0));
				c.setAttribute("firstOn", "" + row.elementAt(1));
				c.setAttribute("second", "" + row.elementAt(2));
				c.setAttribute("secondOn", "" + row.elementAt(3));
			}
		}
		return e;
	}

	/**
	 * Creates the element through the parent, attaches it and returns it so the caller can set
	 * attributes after attaching.
	 */
	private static IXMLElement child(IXMLElement parent, String name) {
		IXMLElement child = parent.createElement(name);
		parent.addChild(child);
		return child;
	}
}
