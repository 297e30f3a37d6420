package com.mirono.android.client.data.parser.transscreen;

import android.util.Xml;

import com.mirono.android.client.data.model.transscreen.ContentMsg;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parses a bare Content document, as generateSendContent writes it: the sid, filmmid, playTime
 * and videoType attributes and an optional filmName child.
 */
public class ContentMsgParser {

	/**
	 * Null when the document holds no Content element or can't be parsed. The stream is not
	 * closed here.
	 */
	public ContentMsg parseByStream(InputStream is) {
		ContentMsg content = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser
					.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				if ("Content".equals(parser.getName())) {
					content = new ContentMsg();
					content.sid = parser.getAttributeValue(null, "sid");
					content.filmmid = parser.getAttributeValue(null, "filmmid");
					content.playTime = parser.getAttributeValue(null, "playTime");
					content.videoType = parser.getAttributeValue(null, "videoType");
				} else if ("filmName".equals(parser.getName()) && content != null) {
					content.filmName = parser.nextText();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return content;
	}
}
