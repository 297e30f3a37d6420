/*
 * Parses a ContentList XML stream into a list of ContentMsg items, one per Content element,
 * copying its attributes and any filmName child onto each item. The list lives in the contentList
 * field: parseByPull creates it on the ContentList start tag, adds each item at its Content end
 * tag, and returns the field.
 */
package com.mirono.android.client.data.parser.transscreen;

import android.util.Xml;

import com.mirono.android.client.data.model.transscreen.ContentMsg;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ContentListParser {
	/**
	 * Kept between calls on the same instance and replaced only when a ContentList start tag is
	 * seen.
	 */
	List<ContentMsg> contentList;

	public List<ContentMsg> parseByStream(InputStream is) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			return parseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		}
	}

	public List<ContentMsg> parseByPull(XmlPullParser xpp) {
		String tagName;
		int type;
		ContentMsg content = null;
		try {
			type = xpp.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					tagName = xpp.getName();
					if ("ContentList".equals(tagName)) {
						contentList = new ArrayList<ContentMsg>();
					} else if ("Content".equals(tagName)) {
						content = new ContentMsg();
						content = parseAttrsByPull(xpp);
					} else if ("filmName".equals(tagName)) {
						// Sets the name on the most recent Content item. nextText leaves the
						// parser on the filmName end tag.
						content.filmName = xpp.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					if ("Content".equals(xpp.getName())) {
						contentList.add(content);
					}
					break;
				default:
					break;
				}
				type = xpp.next();
			}
		} catch (Exception e) {
			// Any exception ends the walk without turning the result into null, so the list built
			// so far is returned.
			e.printStackTrace();
		}
		return contentList;
	}

	/**
	 * Copies sid, filmmid, playTime and videoType from the current start tag into a new
	 * ContentMsg. Other attribute names are skipped.
	 */
	private ContentMsg parseAttrsByPull(XmlPullParser parser) {
		ContentMsg info = new ContentMsg();
		int attrCount = parser.getAttributeCount();
		String propertyName;
		for (int i = 0; i < attrCount; i++) {
			propertyName = parser.getAttributeName(i);
			if (propertyName.equals("sid")) {

				info.sid = parser.getAttributeValue(i);

			} else if (propertyName.equals("filmmid")) {

				info.filmmid = parser.getAttributeValue(i);

			} else if (propertyName.equals("playTime")) {

				info.playTime = parser.getAttributeValue(i);
			} else if (propertyName.equals("videoType")) {

				info.videoType = parser.getAttributeValue(i);
			}
		}
		return info;
	}
}
