/*
 * Turns an XML control message, read as UTF-8 from a stream, into a ControllerMsg.
 * parserMsgByStream sets up an Android pull parser and hands it to parseMsgByPull, which walks the
 * events. A Message start tag builds a fresh ControllerMsg from its attributes through
 * parserAttrs, and a Body start tag stores its text in that object. Parse errors are printed and
 * end the walk, so the caller may get a partly filled message, while a failure in
 * parserMsgByStream itself yields null.
 */
package com.mirono.android.client.data.parser.controller;

import android.util.Xml;

import com.mirono.android.client.data.model.controller.ControllerMsg;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ControllerMsgParser {
	/**
	 * The stream is read but not closed here, so the caller keeps ownership of is. Any exception
	 * from setInput makes this return null.
	 */
	public ControllerMsg parserMsgByStream(InputStream is) {
		XmlPullParser parser = Xml.newPullParser(); // //由android.util.Xml创建一个XmlPullParser实例
		try {
			parser.setInput(is, "utf-8");
			return parseMsgByPull(parser);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The parser should still be at START_DOCUMENT, as it is just after setInput, for the first
	 * case to create msg; otherwise msg stays null until a Message tag arrives.
	 */
	public ControllerMsg parseMsgByPull(XmlPullParser parser) {
		ControllerMsg msg = null;
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					msg = new ControllerMsg();
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("Message".equals(tagName)) {
						// This replaces the current object, so Body must follow Message: text
						// stored earlier is dropped with the old object.
						msg = parserAttrs(parser);
					} else if ("Body".equals(tagName)) {
						// nextText consumes the text and leaves the parser on the Body end tag, so
						// the following next() continues after it.
						msg.body = parser.nextText();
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
		} catch (IOException e) {

			e.printStackTrace();
		}
		// After a parse or I/O error this is whatever was built so far, not null.
		return msg;
	}

	/**
	 * Builds a new ControllerMsg from the current start tag's attributes. Unknown names are
	 * ignored, and a repeated name keeps its last value. A tag with no attributes yields an empty
	 * message.
	 */
	private ControllerMsg parserAttrs(XmlPullParser xmlBody) {
		ControllerMsg msg = new ControllerMsg();
		int count = xmlBody.getAttributeCount();
		if (count <= 0) {
			return msg;
		}
		for (int i = 0; i < count; i++) {
			String name = xmlBody.getAttributeName(i);
			if ("targetName".equals(name)) {
				msg.targerName = xmlBody.getAttributeValue(i);
			} else if ("type".equals(name)) {
				msg.type = xmlBody.getAttributeValue(i);
			} else if ("value".equals(name)) {
				msg.value = xmlBody.getAttributeValue(i);
			} else if ("pageIndex".equals(name)) {
				msg.pageIndex = xmlBody.getAttributeValue(i);
			} else if ("pageSize".equals(name)) {
				msg.pageSize = xmlBody.getAttributeValue(i);
			} else if ("categoryId".equals(name)) {
				msg.categoryId = xmlBody.getAttributeValue(i);
			} else if ("ip".equals(name)) {
				msg.controllerIp = xmlBody.getAttributeValue(i);
			} else if ("currentPostion".equals(name)) {
				msg.currentPostion = xmlBody.getAttributeValue(i);
			} else if ("totalProgress".equals(name)) {
				msg.totalProgress = xmlBody.getAttributeValue(i);
			} else if ("requestSubCategory".equals(name)) {
				// new Boolean(String) is true only for "true" in any letter case: "TRUE" gives
				// true, while "1" or "yes" gives false.
				msg.requestSubCategory = new Boolean(xmlBody.getAttributeValue(i));
			} else if ("parentCategoryId".equals(name)) {
				msg.parentCategoryId = xmlBody.getAttributeValue(i);
			} else if ("categoryUrl".equals(name)) {
				msg.categoryUrl = xmlBody.getAttributeValue(i);
			} else if ("coordX".equals(name)) {
				msg.coordX = xmlBody.getAttributeValue(i);
			} else if ("coordY".equals(name)) {
				msg.coordY = xmlBody.getAttributeValue(i);
			} else if ("screenX".equals(name)) {
				msg.screenX = xmlBody.getAttributeValue(i);
			} else if ("screenY".equals(name)) {
				msg.screenY = xmlBody.getAttributeValue(i);
			} else if ("offsetX".equals(name)) {
				msg.offsetX = xmlBody.getAttributeValue(i);
			} else if ("offsetY".equals(name)) {
				msg.offsetY = xmlBody.getAttributeValue(i);
			} else if ("offsetX0".equals(name)) {
				msg.offsetX0 = xmlBody.getAttributeValue(i);
			} else if ("offsetY0".equals(name)) {
				msg.offsetY0 = xmlBody.getAttributeValue(i);
			} else if ("offsetX1".equals(name)) {
				msg.offsetX1 = xmlBody.getAttributeValue(i);
			} else if ("offsetY1".equals(name)) {
				msg.offsetY1 = xmlBody.getAttributeValue(i);
			} else if ("coordX0".equals(name)) {
				msg.coordX0 = xmlBody.getAttributeValue(i);
			} else if ("coordY0".equals(name)) {
				msg.coordY0 = xmlBody.getAttributeValue(i);
			} else if ("coordX1".equals(name)) {
				msg.coordX1 = xmlBody.getAttributeValue(i);
			} else if ("coordY1".equals(name)) {
				msg.coordY1 = xmlBody.getAttributeValue(i);
			}  else if ("screentype".equals(name)) {
				msg.screenShotsType = xmlBody.getAttributeValue(i);
			}
		}
		return msg;
	}

}
