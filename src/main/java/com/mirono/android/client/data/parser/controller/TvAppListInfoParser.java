/*
 * Reads a UTF-8 XML description of a TV's apps into a TvAppListInfoMsg. parseAttrsByPull turns a
 * Device start tag into a new object holding its type, db, live, desktop and clientType
 * attributes, and an info tag's text fills info. Any parse or I/O error in the walk gives null.
 */
package com.mirono.android.client.data.parser.controller;

import android.util.Xml;

import com.mirono.android.client.data.model.controller.TvAppListInfoMsg;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TvAppListInfoParser {
	public TvAppListInfoMsg parseByStream(InputStream is) {
		try {
			// The stream is left open; the caller closes it.
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			return parseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	public TvAppListInfoMsg parseByPull(XmlPullParser parser) {
		// When the document has neither a Device nor an info tag, this empty message is returned.
		TvAppListInfoMsg appMsg = new TvAppListInfoMsg();
		int eventType = 0;
		try {
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("Device".equals(tagName)) {
						// This starts over with a new object, so info text read before Device is
						// lost.
						appMsg = parseAttrsByPull(parser);
					} else if ("info".equals(tagName)) {
						appMsg.info = parser.nextText();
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
		return appMsg;
	}

	private TvAppListInfoMsg parseAttrsByPull(XmlPullParser parser) {
		TvAppListInfoMsg appInfo = new TvAppListInfoMsg();
		int count = parser.getAttributeCount();
		String attr = null;
		// A later duplicate of an attribute overwrites the earlier one, and other names are
		// skipped.
		for (int i = 0; i < count; i++) {
			attr = parser.getAttributeName(i);
			if (attr.equals("type")) {
				appInfo.type = parser.getAttributeValue(i);
			} else if (attr.equals("db")) {
				appInfo.db = parser.getAttributeValue(i);
			} else if (attr.equals("live")) {
				appInfo.live = parser.getAttributeValue(i);
			} else if (attr.equals("desktop")) {
				appInfo.desktop = parser.getAttributeValue(i);
			} else if (attr.equals("clientType")) {
				appInfo.clientType = parser.getAttributeValue(i);
			}
		}
		return appInfo;
	}
}
