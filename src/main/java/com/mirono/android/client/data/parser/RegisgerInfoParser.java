/*
 * Reads a registration reply into a RegisterInfo, fetching it by HTTP GET and walking it with the
 * Android pull parser. The reqno, status and resultdesc tags are read wherever they appear and
 * matched case-insensitively. Failures are printed and returned as null.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.RegisterInfo;
import com.mirono.android.client.UpAndAu.util.HttpUtil;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 注册信息解析器
 * 
 * 
 */
public class RegisgerInfoParser {

	public RegisterInfo ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}

	public RegisterInfo ParseUrlByPull(String url, Context context) {
		RegisterInfo info = null;
		InputStream in = null;
		HttpUtil httpUtil = new HttpUtil(context);

		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			// A null stream from HttpUtil ends the call with null; the finally block still runs.
			if (in == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			info = ParseByPull(parser);

		} catch (XmlPullParserException e1) {

			e1.printStackTrace();
			return null;
		} finally {

			httpUtil.closeInputStream(in);
		}
		return info;
	}

	public RegisterInfo ParseByPull(XmlPullParser parser) {

		// info starts non-null, so the null check below always passes and fields are read even
		// without a response element. A response start tag replaces info with a fresh object and
		// drops values read before it.
		RegisterInfo info = new RegisterInfo();
		String tagName = "";

		try {
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {

				case XmlPullParser.START_TAG:

					tagName = parser.getName();
					if ("response".equalsIgnoreCase(tagName)) {
						info = new RegisterInfo();
					}

					if (info != null) {

						if ("reqno".equalsIgnoreCase(tagName)) {
							String value = parser.nextText();
							info.setRespsequenceno(value);
						}

						if ("status".equalsIgnoreCase(tagName)) {
							String value = parser.nextText();
							info.setStatus(value);
						}

						if ("resultdesc".equalsIgnoreCase(tagName)) {
							String value = parser.nextText();
							info.setResultdesc(value);
						}

					}

					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					break;
				}

			}
		} catch (XmlPullParserException e) {
			info = null;
			e.printStackTrace();
		} catch (Exception e) {
			info = null;

			e.printStackTrace();
		}
		return info;
	}

}
