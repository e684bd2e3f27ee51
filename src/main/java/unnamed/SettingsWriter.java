/*
 * Builds one detached observation element from export settings, carrying record id and name,
 * category, sequence, mode, start and end as string attributes; nothing is written to disk here.
 */
package unnamed;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Turns export settings into an XML element.
 */
public class SettingsWriter {

	public IXMLElement toXml(ExportSettings settings) {
		IXMLElement e = new XMLElement("observation");
		e.setAttribute("record", settings.getRecordId());
		e.setAttribute("recordName", settings.getRecordName());
		e.setAttribute("category", settings.getCategory());
		e.setAttribute("sequence", "" + settings.getSequence());
		e.setAttribute("mode", "" + settings.getMode());
		e.setAttribute("start", "" + settings.getStart());
		e.setAttribute("end", "" + settings.getEnd());
		return e;
	}
}
