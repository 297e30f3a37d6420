/*
 * Reads a UTF-8 XML device description into a DeviceUserInfoMsg, using the same event walk as
 * DeviceInfoParser. A Device start tag is replaced by a new object holding its type, uid, oemid,
 * spid, epgid, hid and clientType attributes, and an info tag's text fills info. Parse and I/O
 * errors give null rather than a partial message.
 */
package com.mirono.android.client.data.parser.controller;

import android.util.Xml;

import com.mirono.android.client.data.model.controller.DeviceUserInfoMsg;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeviceUserInfoParser {
	public DeviceUserInfoMsg parseByStream(InputStream is) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			return parseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	public DeviceUserInfoMsg parseByPull(XmlPullParser parser) {
		// This empty message is what gets returned when the document has neither a Device nor an
		// info tag.
		DeviceUserInfoMsg msg = new DeviceUserInfoMsg();
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("Device".equals(tagName)) {
						// Any info text read before this tag is dropped with the old object.
						msg = parseAttrsByPull(parser);
					} else if ("info".equals(tagName)) {
						msg.info = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
				default:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return msg;
	}

	/**
	 * Unknown attribute names are skipped, and a name given twice keeps its last value.
	 */
	private DeviceUserInfoMsg parseAttrsByPull(XmlPullParser parser) {
		DeviceUserInfoMsg msg = new DeviceUserInfoMsg();
		int count = parser.getAttributeCount();
		String attr = null;
		for (int i = 0; i < count; i++) {
			attr = parser.getAttributeName(i);
			if (attr.equals("type")) {
				msg.type = parser.getAttributeValue(i);
			} else if (attr.equals("uid")) {
				msg.uid = parser.getAttributeValue(i);
			} else if (attr.equals("oemid")) {
				msg.oemid = parser.getAttributeValue(i);
			} else if (attr.equals("spid")) {
				msg.spid = parser.getAttributeValue(i);
			} else if (attr.equals("epgid")) {
				msg.epgid = parser.getAttributeValue(i);
			} else if (attr.equals("hid")) {
				msg.hid = parser.getAttributeValue(i);
			} else if (attr.equals("clientType")) {
				msg.clientType = parser.getAttributeValue(i);
			}
		}
		return msg;
	}
}
