/*
 * Builds a PlayResume (version and videoId attributes, a DataResult and a list of ResumeInfo
 * entries) from ResumePlay XML read from a file, an HTTP GET response or a DOM Document loaded by
 * XmlUtil. The pull entry points feed ParseByPull, which collects ResumeInfo objects into a list
 * and attaches the list and the DataResult to the root object at their end tags. The DOM entry
 * points feed ParseByDom, which also rejects a reply whose resultCode is not "0". Per-element
 * helpers come from CommonParser; failures are printed and returned as null.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.PlayResume;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.ResumeInfo;
import com.mirono.android.client.UpAndAu.util.HttpUtil;
import com.mirono.android.client.util.xml.XmlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlayResumeParser extends CommonParser {

	public PlayResume ParseFile(File file) {
		return ParseFileByPull(file);
	}

	/**
	 * 根据返回url解析
	 * 
	 * @param url
	 * @param context
	 * @return
	 */
	public PlayResume ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}

	public PlayResume ParseFileByDom(File file) {

		Document doc = XmlUtil.ReadFile(file);

		if (doc == null) {
			return null;
		}

		return ParseByDom(doc);
	}

	public PlayResume ParseUrlByDom(String url) {

		Document doc = XmlUtil.ReadUrl(url);

		if (doc == null) {
			return null;
		}

		return ParseByDom(doc);
	}

	/**
	 * Only version and videoId are read, as raw strings; other attributes are ignored.
	 */
	private PlayResume ParsePlayResumeAttributes(XmlPullParser parser) {
		int attrCount = 0;

		PlayResume pr = new PlayResume();
		attrCount = parser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = parser.getAttributeName(i);
			if (attrName.equals("version")) {
				pr.version = parser.getAttributeValue(i);
			} else if (attrName.equals("videoId")) {
				pr.videoId = parser.getAttributeValue(i);
			}
		}

		return pr;

	}

	public PlayResume ParseFileByPull(File file) {

		PlayResume pr = null;

		// try-with-resources closes the file stream; a missing file or a read error returns null.
		try (InputStream in = new FileInputStream(file)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			pr = ParseByPull(parser);
			return pr;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
			return null;
		}

	}

	/**
	 * 根据返回url解析
	 * 
	 * @param url
	 * @param context
	 * @return
	 */
	public PlayResume ParseUrlByPull(String url, Context context) {
		PlayResume pr = null;
		HttpUtil httpUtil = new HttpUtil(context);
		InputStream in = null;
		try {

			in = httpUtil.doGet(url, null, -1, -1, null);
			// A null stream ends the call with null, and the finally block still hands it to
			// closeInputStream.
			if (in == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			pr = ParseByPull(parser);

		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
			return null;
		} finally {
			httpUtil.closeInputStream(in);
		}
		return pr;
	}

	/**
	 * 针对ResumePlay
	 * 
	 * 
	 * @param dom
	 * @return
	 */
	private PlayResume ParseByDom(Document dom) {
		PlayResume pr = new PlayResume();
		Element root = dom.getDocumentElement();
		// The root must be ResumePlay, otherwise the result is null.
		if (!root.getTagName().equals("ResumePlay")) {
			return null;
		}
		// 解析属性
		pr.version = root.getAttribute("version");
		pr.videoId = root.getAttribute("videoId");

		NodeList nl = root.getElementsByTagName("DataResult");
		if (nl != null && nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			pr.dataResult = parseDataResultElement(el);
			// A DataResult is required and its resultCode must be exactly "0"; for example, "1"
			// gives null even though the element parsed. The pull path does not apply this check.
			if (!pr.dataResult.resultCode.equals("0")) {
				return null;
			}
		} else {
			return null;
		}

		// ResumeInfo elements are collected at any depth under the root, regardless of any
		// ResumeInfoArray wrapper; with none, resumeInfoArray stays as constructed.
		nl = root.getElementsByTagName("ResumeInfo");

		if (nl != null && nl.getLength() > 0) {

			pr.resumeInfoArray = new ArrayList<ResumeInfo>();
			for (int i = 0; i < nl.getLength(); i++) {
				Element ele = (Element) nl.item(i);

				ResumeInfo resumeInfo = parseResumeInfoElement(ele);
				pr.resumeInfoArray.add(resumeInfo);

			}

		}

		return pr;
	}

	/**
	 * 针对ResumePlay
	 * 
	 * 
	 * @param parser
	 *            解析器
	 * @return
	 */
	private PlayResume ParseByPull(XmlPullParser parser) {
		PlayResume pr = null;

		DataResult dataResult = null;

		ArrayList<ResumeInfo> resumeInfoArray = null;

		ResumeInfo resumeInfo = null;

		try {
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {

				case XmlPullParser.START_TAG:

					String tagName = parser.getName();

					// Depth 1 is the root, so a root other than ResumePlay returns null at once,
					// and pr is always set before the end-tag branch uses it.
					if (!"ResumePlay".equals(tagName) && parser.getDepth() == 1) {
						return null;
					}

					if ("ResumePlay".equals(tagName)) {
						pr = ParsePlayResumeAttributes(parser);
					} else if ("DataResult".equals(tagName)) {
						dataResult = parseDataResultByPull(parser);
					} else if ("ResultText".equals(tagName)) {
						// nextText leaves the parser on the ResultText end tag, which the loop
						// then steps past.
						dataResult.resultText = parser.nextText();
					} else if ("ResumeInfoArray".equals(tagName)) {
						resumeInfoArray = new ArrayList<ResumeInfo>();
					} else if ("ResumeInfo".equals(tagName)) {
						resumeInfo = parseResumeInfoByPull(parser);
					}

					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();

					if ("ResumeInfo".equals(tagName)) {
						// Clearing resumeInfo after adding it means a later ResumeInfo end tag
						// without a new start tag cannot add the same entry twice.
						if (resumeInfo != null) {
							resumeInfoArray.add(resumeInfo);
							resumeInfo = null;
						}

					} else if ("ResumeInfoArray".equals(tagName)) {
						pr.resumeInfoArray = resumeInfoArray;
					} else if ("ResultText".equals(tagName)) {

					} else if ("DataResult".equals(tagName)) {
						pr.dataResult = dataResult;
					} else if ("ResumePlay".equals(tagName)) {

					}
					break;
				}

			}
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
			return null;
		} catch (IOException e2) {
			e2.printStackTrace();
			return null;
		}
		return pr;
	}

}
