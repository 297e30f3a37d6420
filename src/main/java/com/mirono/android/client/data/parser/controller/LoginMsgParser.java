/*
 * Turns a UTF-8 XML login request into a LoginMsg. A LoginInfo start tag creates the message from
 * its type attribute, and UserName and Password tags fill the matching fields from their text.
 * Errors met while walking the document are printed, and the message built so far is returned.
 */
package com.mirono.android.client.data.parser.controller;

import android.util.Xml;

import com.mirono.android.client.data.model.controller.LoginMsg;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoginMsgParser {
	public LoginMsg parserMsgByStream(InputStream is) {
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
	 * msg is created only at START_DOCUMENT, so the parser should be passed in fresh from
	 * setInput. A UserName or Password read before LoginInfo is lost when LoginInfo replaces the
	 * object.
	 */
	public LoginMsg parseMsgByPull(XmlPullParser parser) {
		LoginMsg msg = null;
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					msg = new LoginMsg();
					break;
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("LoginInfo".equals(tagName)) {
						msg = parserAttrs(parser);
					} else if ("UserName".equals(tagName)) {
						msg.UserName = parser.nextText();
					} else if ("Password".equals(tagName)) {
						msg.Password = parser.nextText();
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
		return msg;
	}

	/**
	 * Only the type attribute is read; all others are ignored.
	 */
	private LoginMsg parserAttrs(XmlPullParser xmlBody) {
		LoginMsg msg = new LoginMsg();
		int count = xmlBody.getAttributeCount();
		if (count <= 0) {
			return msg;
		}
		for (int i = 0; i < count; i++) {
			String name = xmlBody.getAttributeName(i);
			if ("type".equals(name)) {
				msg.type = xmlBody.getAttributeValue(i);
			}
		}
		return msg;
	}
	
	
	
	
}
