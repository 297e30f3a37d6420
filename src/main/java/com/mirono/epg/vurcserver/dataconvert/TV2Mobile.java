package com.mirono.epg.vurcserver.dataconvert;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlSerializer;

/**
 * Base of the converters that write TV data as the documents the phone reads.
 */
public class TV2Mobile {

	/**
	 * Writes each pair as an attribute of the open start tag, in list order. A null value is
	 * written as "".
	 */
	protected static void generateAttrs(String namespace,
			XmlSerializer xmlSerializer, List<NameValuePair> attrs)
			throws IOException {
		for (NameValuePair attr : attrs) {
			xmlSerializer.attribute(namespace, attr.getName(),
					attr.getValue() == null ? "" : attr.getValue());
		}
	}

	/**
	 * Writes &lt;name&gt;&lt;![CDATA[value]]&gt;&lt;/name&gt;. A null value is written as "".
	 */
	protected static void generateCDATANode(String namespace,
			XmlSerializer xmlSerializer, String name, String value)
			throws IOException {
		xmlSerializer.startTag(namespace, name);
		xmlSerializer.cdsect(value == null ? "" : value);
		xmlSerializer.endTag(namespace, name);
	}
}
