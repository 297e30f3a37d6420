package com.mirono.android.client.util.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * DOM reading for the parsers' DOM paths.
 */
public class XmlUtil {

	/**
	 * The parsed file, or null when it can't be read or parsed.
	 */
	public static Document ReadFile(File file) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The document fetched from url, or null when it can't be fetched or parsed.
	 */
	public static Document ReadUrl(String url) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Text of the first descendant of element named tag, or null when there is none.
	 */
	public static String getTextValue(Element element, String tag) {
		NodeList nl = element.getElementsByTagName(tag);
		if (nl == null || nl.getLength() == 0) {
			return null;
		}
		return nl.item(0).getTextContent();
	}

	/**
	 * The attribute's value, "" when it is absent.
	 */
	public static String getAttribute(Element element, String name) {
		return element.getAttribute(name);
	}
}
