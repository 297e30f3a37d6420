package com.mirono.android.client.data.generate;

import android.util.Xml;

import com.mirono.android.client.data.parser.NodeInfo;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the one-level XML documents the phone and the TV exchange. Values are written as
 * escaped text, so a value that is itself a document reads back unchanged through nextText().
 * A null value is written as an empty one.
 */
public class CommonXml {

	private static final String ENCODING = "utf-8";

	/**
	 * The XML declaration, then the root with attrs in list order, then one text child per node in
	 * order. nodes may be null. standalone goes into the declaration.
	 */
	public static String common(String root, List<NameValuePair> attrs,
			List<NameValuePair> nodes, boolean standalone) {
		return write(root, attrs, nodes, null, true, standalone);
	}

	/**
	 * As common, without the XML declaration, so standalone is not written.
	 */
	public static String commonNoHead(String root, List<NameValuePair> attrs,
			List<NameValuePair> nodes, boolean standalone) {
		return write(root, attrs, nodes, null, false, standalone);
	}

	/**
	 * The XML declaration, then the root with attrs, then one child per NodeInfo: its attributes,
	 * then its text children. An empty list gives an empty root.
	 */
	public static String commonMultiNode(String root, List<NameValuePair> attrs,
			List<NodeInfo> nodeInfos, boolean standalone) {
		return write(root, attrs, null, nodeInfos, true, standalone);
	}

	private static String write(String root, List<NameValuePair> attrs,
			List<NameValuePair> nodes, List<NodeInfo> nodeInfos, boolean head,
			boolean standalone) {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			if (head) {
				serializer.startDocument(ENCODING, standalone);
			}
			serializer.startTag(null, root);
			writeAttrs(serializer, attrs);
			writeNodes(serializer, nodes);
			if (nodeInfos != null) {
				for (NodeInfo nodeInfo : nodeInfos) {
					serializer.startTag(null, nodeInfo.nodeName);
					writeAttrs(serializer, nodeInfo.attrsList);
					writeNodes(serializer, nodeInfo.elementList);
					serializer.endTag(null, nodeInfo.nodeName);
				}
			}
			serializer.endTag(null, root);
			serializer.endDocument();
		} catch (IOException e) {
			// A StringWriter does not fail; this only satisfies XmlSerializer's signature.
			throw new IllegalStateException(e);
		}
		return writer.toString();
	}

	private static void writeAttrs(XmlSerializer serializer,
			List<NameValuePair> attrs) throws IOException {
		if (attrs == null) {
			return;
		}
		for (NameValuePair attr : attrs) {
			serializer.attribute(null, attr.getName(), valueOf(attr));
		}
	}

	private static void writeNodes(XmlSerializer serializer,
			List<NameValuePair> nodes) throws IOException {
		if (nodes == null) {
			return;
		}
		for (NameValuePair node : nodes) {
			serializer.startTag(null, node.getName());
			serializer.text(valueOf(node));
			serializer.endTag(null, node.getName());
		}
	}

	private static String valueOf(NameValuePair pair) {
		return pair.getValue() == null ? "" : pair.getValue();
	}
}
