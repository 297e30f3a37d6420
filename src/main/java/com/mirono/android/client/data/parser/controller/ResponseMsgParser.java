/*
 * Turns a UTF-8 XML response message into a ResponseMsg, in the same way as ControllerMsgParser. A
 * Message start tag builds a fresh object from its type, value and targetClietIP attributes, and a
 * Body tag's text fills body. Parse errors are printed, and the message built so far is returned.
 */
package com.mirono.android.client.data.parser.controller;

import android.util.Xml;

import com.mirono.android.client.data.model.controller.ResponseMsg;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ResponseMsgParser {

	public ResponseMsg parserMsgByStream(InputStream is) {
		XmlPullParser parser = Xml.newPullParser(); // //由android.util.Xml创建一个XmlPullParser实例
		try {
			parser.setInput(is, "utf-8");
			return parseMsgByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The object created at START_DOCUMENT is replaced when Message appears, so Body must come
	 * after Message to be kept.
	 */
	public ResponseMsg parseMsgByPull(XmlPullParser parser) {
		ResponseMsg msg = null;
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					msg = new ResponseMsg();
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("Message".equals(tagName)) {
						msg = parserAttrs(parser);
					} else if ("Body".equals(tagName)) {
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
		// This is null only if the walk saw neither START_DOCUMENT nor a Message tag.
		return msg;
	}

	/**
	 * A tag without attributes yields an empty ResponseMsg, and unrecognised names are ignored.
	 */
	private ResponseMsg parserAttrs(XmlPullParser xmlBody) {
		ResponseMsg msg = new ResponseMsg();
		int count = xmlBody.getAttributeCount();
		if (count <= 0) {
			return msg;
		}
		for (int i = 0; i < count; i++) {
			String name = xmlBody.getAttributeName(i);
			if ("type".equals(name)) {
				msg.type = xmlBody.getAttributeValue(i);
			} else if ("value".equals(name)) {
				msg.value = xmlBody.getAttributeValue(i);
			} else if ("targetClietIP".equals(name)) {
				msg.targetClietIP = xmlBody.getAttributeValue(i);
			}
		}
		return msg;
	}

}
