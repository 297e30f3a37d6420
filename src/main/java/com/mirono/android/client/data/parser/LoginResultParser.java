/*
 * Turns an XML login response into a LoginResult by walking pull-parser events and copying the
 * text of known tags into its fields. ParseUrl and ParseUrlByPull fetch the document over HTTP,
 * and ParseInputStreamByPull reads a stream the caller supplies. Each of these builds a fresh
 * UTF-8 pull parser and hands it to ParseByPull, so calls share no parser state. Failures surface
 * as null, never as thrown exceptions.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.LoginResult;
import com.mirono.android.client.UpAndAu.util.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoginResultParser extends CommonParser {

	/**
	 * Reading from a file is not supported by this parser. It always returns null.
	 */
	public LoginResult ParseFile(File file) {
		return null;
	}

	public LoginResult ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}

	public LoginResult ParseUrlByPull(String url, Context context) {
		LoginResult loginResult = null;
		InputStream in = null;
		HttpUtil httpUtil = new HttpUtil(context);
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			// A null stream ends the call with null before any parser is built, and the finally
			// block still runs with it.
			if (in == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");

			loginResult = ParseByPull(parser);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every exit, including the early null return and the parse-error return, so
			// the fetched stream is always handed back to HttpUtil.
			httpUtil.closeInputStream(in);
		}
		return loginResult;
	}

	/**
	 * Closes the given stream on every path, so the caller must not read from it afterwards.
	 */
	public LoginResult ParseInputStreamByPull(InputStream in) {
		LoginResult loginResult = null;
		try {

			XmlPullParser parser = Xml.newPullParser();

			parser.setInput(in, "utf-8");

			loginResult = ParseByPull(parser);

			in.close();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return loginResult;
	}

	/**
	 * Tags are matched by exact name at any depth, and a repeated tag overwrites the earlier
	 * value. With no matching tags the result is an empty LoginResult, not null. Any exception
	 * gives null.
	 */
	public LoginResult ParseByPull(XmlPullParser parser) {
		LoginResult loginResult = new LoginResult();
		String tagName;
		int eventType;

		try {
			// A fresh parser reports START_DOCUMENT here, so the loop begins before the root
			// element.
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if (tagName.equals("result")) {
						// nextText consumes the text and stops on the matching end tag, so the
						// next() below moves past it; for example, <result>0</result> sets result
						// to "0".
						loginResult.result = parser.nextText();
	
					} else if (tagName.equals("error")) {
						loginResult.error = parser.nextText();
					} else if (tagName.equals("TransparentString")) {
						loginResult.TransparentString = parser.nextText();
					} else if (tagName.equals("uid")) {
						loginResult.uid = parser.nextText();
					} else if (tagName.equals("account")) {
						loginResult.account = parser.nextText();
					} else if (tagName.equals("ispid")) {
						loginResult.ispid = parser.nextText();
					} else if (tagName.equals("username")) {
						loginResult.username = parser.nextText();
					} else if (tagName.equals("email")) {
						loginResult.email = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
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
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return loginResult;
	}

}
