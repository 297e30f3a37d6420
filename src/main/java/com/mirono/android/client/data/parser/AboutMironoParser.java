/*
 * ParseFile and ParseUrl each open a stream and pass it to ParseInByPull, which sets up a UTF-8
 * pull parser, hands it to ParseByPull and closes the stream afterward.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.UpAndAu.util.HttpUtil;
import com.mirono.android.client.data.model.AboutMirono;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the about text from &lt;AboutMirono&gt;&lt;Introduction&gt;..&lt;/Introduction&gt;
 * &lt;/AboutMirono&gt; by pull. Failures give null.
 */
public class AboutMironoParser {

	public AboutMirono ParseFile(File file) {
		try {
			// A missing or unreadable file throws FileNotFoundException, an IOException, so it
			// gives null here.
			return ParseInByPull(new FileInputStream(file));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public AboutMirono ParseUrl(String url, Context context) {
		HttpUtil httpUtil = new HttpUtil(context);
		InputStream in = null;
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			// When doGet gives no stream, null is returned without parsing.
			return in == null ? null : ParseInByPull(in);
		} finally {
			// Runs even when doGet threw, with in still null.
			httpUtil.closeInputStream(in);
		}
	}

	/**
	 * Closes the caller's stream when it is done.
	 */
	public AboutMirono ParseInByPull(InputStream in) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			return ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null when the root is not &lt;AboutMirono&gt;, when it holds no
	 * &lt;Introduction&gt;, or on error.
	 */
	private AboutMirono ParseByPull(XmlPullParser parser) {
		AboutMirono about = null;
		try {
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				if (eventType == XmlPullParser.START_TAG) {
					String tagName = parser.getName();
					// Only the root sits at depth 1, so a foreign root ends parsing at once, while
					// nested tags of other names are passed over.
					if (!"AboutMirono".equals(tagName) && parser.getDepth() == 1) {
						return null;
					}
					// Introduction is matched at any depth; when there are several, each replaces
					// the last, so the final one wins.
					if ("Introduction".equals(tagName)) {
						about = new AboutMirono();
						about.Introduction = parser.nextText();
					}
				}
			}
			return about;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a parse or read error.
		return null;
	}
}
