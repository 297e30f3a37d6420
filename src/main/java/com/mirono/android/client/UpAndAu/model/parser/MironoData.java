/*
 * Fetches a document with HttpUtil.doGet, using the connect and read timeouts held in
 * AppUpgradeAuxiliaryer's static fields, and reads it as UTF-8 with an Android pull parser that
 * visits start tags only. Each parse method closes the stream in a finally block, so a parse
 * exception or an early return still releases it. The parsers keep no state between calls, so the
 * single shared object from getInstance can serve any caller.
 */
package com.mirono.android.client.UpAndAu.model.parser;

import android.util.Xml;

import com.mirono.android.client.UpAndAu.model.DataResult;
import com.mirono.android.client.UpAndAu.model.LocalProxyInfo;
import com.mirono.android.client.UpAndAu.model.UpdateInfo;
import com.mirono.android.client.UpAndAu.upgrade.AppUpgradeAuxiliaryer;
import com.mirono.android.client.UpAndAu.util.HttpUtil;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Fetches and parses the upgrade module's documents with HTTP GET, within AppUpgradeAuxiliaryer's
 * timeouts. A document that can't be fetched gives null; one that can't be parsed throws.
 */
public class MironoData {
	private static MironoData instance = null;

	/**
	 * Synchronized on the class, so two threads making the first call at once still build only one
	 * instance.
	 */
	public static synchronized MironoData getInstance() {
		if (instance == null) {
			instance = new MironoData();
		}
		return instance;
	}

	/**
	 * &lt;UpdateInfo sendtime&gt; with &lt;DataResult resultCode/&gt;, &lt;CurrentVersion&gt;
	 * and &lt;DownloadUrl&gt;. Another root gives null.
	 */
	public UpdateInfo parseUpdateInfo(String url) throws IOException,
			XmlPullParserException {
		HttpUtil httpUtil = new HttpUtil();
		InputStream in = httpUtil.doGet(url, null,
				AppUpgradeAuxiliaryer.httpConnTimeOut,
				AppUpgradeAuxiliaryer.httpReadTimeOut, null);
		if (in == null) {
			return null;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			UpdateInfo updateInfo = null;
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				if (eventType != XmlPullParser.START_TAG) {
					continue;
				}
				String tagName = parser.getName();
				// The first start tag is always the root at depth 1, so updateInfo exists before
				// any child below is handled; any other root returns null at once.
				if (parser.getDepth() == 1) {
					if (!"UpdateInfo".equals(tagName)) {
						return null;
					}
					updateInfo = new UpdateInfo();
					updateInfo.setSendtime(parser.getAttributeValue(null, "sendtime"));
				} else if ("DataResult".equals(tagName)) {
					DataResult dataResult = new DataResult();
					dataResult.setResultCode(parser.getAttributeValue(null, "resultCode"));
					updateInfo.setDataResult(dataResult);
				} else if ("CurrentVersion".equals(tagName)) {
					// nextText reads the element's text and moves to its end tag; it throws
					// XmlPullParserException if the element contains child elements.
					updateInfo.setCurrentVersion(parser.nextText());
				} else if ("DownloadUrl".equals(tagName)) {
					updateInfo.setDownloadUrl(parser.nextText());
				}
			}
			return updateInfo;
		} finally {
			httpUtil.closeInputStream(in);
		}
	}

	/**
	 * The texts of the RealtimeSpeed and Downspeed elements, at any depth, of the local player
	 * proxy's info document.
	 */
	public LocalProxyInfo parserLocalProxyInfo(String url) throws IOException,
			XmlPullParserException {
		HttpUtil httpUtil = new HttpUtil();
		InputStream in = httpUtil.doGet(url, null,
				AppUpgradeAuxiliaryer.httpConnTimeOut,
				AppUpgradeAuxiliaryer.httpReadTimeOut, null);
		if (in == null) {
			return null;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			// Created before parsing, so a document with neither element gives an object with both
			// fields null rather than null.
			LocalProxyInfo info = new LocalProxyInfo();
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				if (eventType != XmlPullParser.START_TAG) {
					continue;
				}
				if ("RealtimeSpeed".equals(parser.getName())) {
					info.setRealtimeSpeed(parser.nextText());
				} else if ("Downspeed".equals(parser.getName())) {
					info.setDownspeed(parser.nextText());
				}
			}
			return info;
		} finally {
			httpUtil.closeInputStream(in);
		}
	}
}
