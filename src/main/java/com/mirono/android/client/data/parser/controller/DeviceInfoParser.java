/*
 * Reads a UTF-8 XML device description into a DeviceInfoMsg. parseByPull scans for a Device tag,
 * whose type, ip, id and uid attributes parseAttrsByPull copies into a new object, and for a name
 * tag, whose text fills name.
 */
package com.mirono.android.client.data.parser.controller;

import android.util.Xml;

import com.mirono.android.client.data.model.controller.DeviceInfoMsg;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeviceInfoParser {
	/**
	 * The caller keeps the stream open and owns it. Null comes back when setInput fails here, or
	 * when parseByPull reports a failure.
	 */
	public DeviceInfoMsg parseByStream(InputStream is) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			return parseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	public DeviceInfoMsg parseByPull(XmlPullParser parser) {
		DeviceInfoMsg deviceMsg = new DeviceInfoMsg();
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("Device".equals(tagName)) {
						// This starts a fresh object, so name must come after Device or its text
						// is lost.
						deviceMsg = parseAttrsByPull(parser);
					} else if ("name".equals(tagName)) {
						deviceMsg.name = parser.nextText();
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
			// Any parse or I/O error discards the partial result.
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return deviceMsg;
	}

	private DeviceInfoMsg parseAttrsByPull(XmlPullParser parser) {
		DeviceInfoMsg deviceInfo = new DeviceInfoMsg();
		int count = parser.getAttributeCount();
		String attr = null;
		for (int i = 0; i < count; i++) {
			attr = parser.getAttributeName(i);
			if (attr.equals("type")) {
				deviceInfo.type = parser.getAttributeValue(i);
			} else if (attr.equals("ip")) {
				deviceInfo.ip = parser.getAttributeValue(i);
			} else if (attr.equals("id")) {
				deviceInfo.id = parser.getAttributeValue(i);
			} else if (attr.equals("uid")) {
				deviceInfo.uid = parser.getAttributeValue(i);
			}
		}
		return deviceInfo;
	}

}
