/*
 * Reads a UTF-8 XML report of the video a TV is playing into a PlayVideoInfoMsg. A Device start
 * tag produces a new object from its attributes through parseAttrsByPull, and the filmName,
 * columnCode, dataUrl and info tags fill fields from their text. Parse or I/O errors give null.
 */
package com.mirono.android.client.data.parser.controller;

import android.util.Xml;

import com.mirono.android.client.data.model.controller.PlayVideoInfoMsg;
import com.mirono.android.client.data.parser.MironoData;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TvPlayingVideoInfoParser {
	/**
	 * The caller owns is and closes it.
	 */
	public PlayVideoInfoMsg parseByStream(InputStream is) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			return parseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The walk starts from the parser's current event and runs to END_DOCUMENT, so a parser fresh
	 * from setInput covers the whole document.
	 */
	public PlayVideoInfoMsg parseByPull(XmlPullParser parser) {
		// An empty message is returned when neither Device nor any of the text tags appear.
		PlayVideoInfoMsg msg = new PlayVideoInfoMsg();
		String tagName = null;
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("Device".equals(tagName)) {
						// This replaces the object, so the text tags must come after Device;
						// anything filled earlier, contentList included, is dropped.
						msg = parseAttrsByPull(parser);
					} else if ("filmName".equals(tagName)) {
						msg.filmName = parser.nextText();
					}else if ("columnCode".equals(tagName)) {
						msg.columnCode = parser.nextText();
					}else if ("dataUrl".equals(tagName)) {
						msg.dataUrl = parser.nextText();
					} else if ("info".equals(tagName)) {
						msg.info = parser.nextText();
						// info is kept as raw text and is also parsed into contentList by
						// MironoData.
						msg.contentList = MironoData.GetInstance().ParserContentList(msg.info,true);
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

	private PlayVideoInfoMsg parseAttrsByPull(XmlPullParser parser) {
		PlayVideoInfoMsg msg = new PlayVideoInfoMsg();
		int count = parser.getAttributeCount();
		String attr = null;
		// Attributes are matched by exact name. Unknown ones are ignored, and a repeated name
		// keeps its last value.
		for (int i = 0; i < count; i++) {
			attr = parser.getAttributeName(i);
			if (attr.equals("type")) {
				msg.type = parser.getAttributeValue(i);
			} else if (attr.equals("mid")) {
				msg.mid = parser.getAttributeValue(i);
			} else if (attr.equals("sid")) {
				msg.sid = parser.getAttributeValue(i);
			} else if (attr.equals("tvId")) {
				msg.tvId = parser.getAttributeValue(i);
			} else if (attr.equals("playingType")) {
				msg.playingType = parser.getAttributeValue(i);
			} else if (attr.equals("currentIndex")) {
				msg.currentIndex = parser.getAttributeValue(i);
			} else if (attr.equals("fromWhere")) {
				msg.fromWhere = parser.getAttributeValue(i);
			} else if (attr.equals("clientType")) {
				msg.clientType = parser.getAttributeValue(i);
			}
			else if (attr.equals("cyclePlay")) {
				String cyclePlay=parser.getAttributeValue(i);
				// Only the exact string "1" turns cyclePlay on: "true" or "01" leave
				// isCyclePlayVideo false.
				if("1".equals(cyclePlay))
					msg.isCyclePlayVideo = true;
				else
					msg.isCyclePlayVideo = false;
			}
			else if (attr.equals("commandType")) {
				msg.commandType = parser.getAttributeValue(i);
			}
		}
		return msg;
	}	
}
