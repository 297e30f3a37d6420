/*
 * Builds a LoginResultMsg from a UTF-8 XML login result read from a stream, a file or an HTTP GET
 * of a URL, and every entry point ends in ParseByPull. That method requires LoginResult as the
 * root element. It fills a DataResult through the inherited parseDataResultByPull plus any
 * ResultText, and collects each Info element, keyed by its code attribute, into a map together
 * with its trimmed Value text. Results are attached at the matching end tags, and any parse or I/O
 * error in the walk gives null.
 */
package com.mirono.android.client.data.parser.controller;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.controller.Info;
import com.mirono.android.client.data.model.controller.LoginResultMsg;
import com.mirono.android.client.data.parser.CommonParser;
import com.mirono.android.client.UpAndAu.util.HttpUtil;
import com.mirono.android.client.util.string.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoginResultMsgParser extends CommonParser{
	/**
	 * The caller keeps ownership of is; it is not closed here.
	 */
	public LoginResultMsg parseByStream(InputStream is) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			return ParseByPull(parser);
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}
		return null;
	}

	public LoginResultMsg ParseFile(File file) {
		return ParseFileByPull(file);
	}

	public LoginResultMsg ParseUrl(String url,Context con) {
		return ParseUrlByPull(url,con);
	}

	public LoginResultMsg ParseFileByPull(File file) {
		LoginResultMsg loginResultMsg = null;
		// try-with-resources closes the file stream whether parsing succeeds or fails.
		try (InputStream in = new FileInputStream(file)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			loginResultMsg = ParseByPull(parser);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e) {

			e.printStackTrace();
			return null;
		}

		return loginResultMsg;
	}

	public LoginResultMsg ParseUrlByPull(String url,Context context) {
		LoginResultMsg loginResultMsg = null;
		HttpUtil httpUtil=new HttpUtil(context);
		InputStream in = null;
		try {
			in = httpUtil.doGet(url, null, -1, -1,
					null);
			// A null stream from doGet gives null without parsing, and the finally block still
			// runs.
			if (in == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			loginResultMsg = ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			// This runs on every exit path after the doGet call.
			httpUtil.closeInputStream(in);
		}
		return loginResultMsg;
	}

	private LoginResultMsg ParseByPull(XmlPullParser parser) {
		DataResult dataResult = new DataResult();
		LoginResultMsg loginResultMsg = new LoginResultMsg();
		Info info = new Info();
		HashMap<String, Info> infoArray = null;
		String tagName = null;
		int eventType;
		try {
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					// Depth 1 is the root element, so a document whose root is not LoginResult,
					// such as one starting with <Error>, is rejected with null.
					if (!"LoginResult".equals(tagName) && parser.getDepth() == 1) {
						return null;
					}

					if ("LoginResult".equals(tagName)) {
						// root element: nothing to read
					} else if ("DataResult".equals(tagName)) {
						dataResult = parseDataResultByPull(parser);
					} else if ("ResultText".equals(tagName)) {
						dataResult.resultText = parser.nextText();
					} else if ("UserInfoArray".equals(tagName)) {
						// The map exists only once UserInfoArray has started, so Info end tags
						// rely on that nesting.
						infoArray = new HashMap<String, Info>();
					} else if ("Info".equals(tagName)) {
						info = parseInfoByPull(parser);
					} else if ("Value".equals(tagName)) {
						String value = parser.nextText();
						// Value text is trimmed, and when StringUtil.isNotNull rejects it the
						// field becomes an empty string.
						info.Value = StringUtil.isNotNull(value) ? value.trim()
								: "";
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					if ("Info".equals(tagName)) {
						// Entries are keyed by code, so a second Info with the same code replaces
						// the first.
						infoArray.put(info.code, info);
					} else if ("UserInfoArray".equals(tagName)) {
						// The message gets the map and the DataResult only when their end tags are
						// reached; without those tags the fields stay as LoginResultMsg
						// initialises them.
						loginResultMsg.UserInfoArray = infoArray;
					} else if ("DataResult".equals(tagName)) {
						loginResultMsg.DataResult = dataResult;
					}
					break;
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

		return loginResultMsg;
	}

	public Info parseInfoByPull(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		Info info = new Info();
		int count = 0;
		String attr = null;
		count = parser.getAttributeCount();

		for (int i = 0; i < count; i++) {
			attr = parser.getAttributeName(i);
			if (attr.equals("code")) {
				info.code = parser.getAttributeValue(i);
			}
		}

		return info;
	}


}
