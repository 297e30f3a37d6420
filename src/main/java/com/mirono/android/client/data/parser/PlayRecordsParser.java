/*
 * Builds a PlayRecords object (root attributes, a DataResult and a list of Record entries) from
 * XML taken from a stream, a file, an HTTP GET response, or a DOM Document loaded by XmlUtil. The
 * pull entry points all end in ParseByPull, which keeps the current DataResult, Record,
 * VideoAbstract, Content and PlayInfo in locals and attaches each one to its parent when its end
 * tag arrives. The DOM entry points end in ParseByDom, which walks the tree with
 * getElementsByTagName. Element-level helpers come from CommonParser, and failures are printed and
 * turned into null.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.PlayRecords;
import com.mirono.android.client.data.model.common.Content;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.PlayInfo;
import com.mirono.android.client.data.model.common.Record;
import com.mirono.android.client.data.model.common.VideoAbstract;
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

public class PlayRecordsParser extends CommonParser {

	/**
	 * 根据输入流解析
	 * 
	 * @param is
	 * @return
	 */
	public PlayRecords ParseByStream(InputStream is) {

		// The stream is not closed here, so the caller still owns it and must close it.
		XmlPullParser parser = Xml.newPullParser();

		try {
			parser.setInput(is, "utf-8");

			return ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		}

	}

	public PlayRecords ParseFile(File file) {
		return ParseFileByPull(file);
	}

	/**
	 * 根据返回url解析
	 * 
	 * @param url
	 * @param context
	 * @return
	 */
	public PlayRecords ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}

	public PlayRecords ParseFileByDom(File file) {

		Document doc = XmlUtil.ReadFile(file);

		if (doc == null) {
			return null;
		}

		return ParseByDom(doc);
	}

	public PlayRecords ParseUrlByDom(String url) {

		Document doc = XmlUtil.ReadUrl(url);

		if (doc == null) {
			return null;
		}

		return ParseByDom(doc);
	}

	/**
	 * Each attribute is copied as its raw string; names other than the five listed are ignored,
	 * and absent ones leave their fields untouched.
	 */
	private PlayRecords parsePlayRecordsAttributes(XmlPullParser parser) {
		int attrCount = 0;

		PlayRecords pr = new PlayRecords();
		attrCount = parser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = parser.getAttributeName(i);
			if (attrName.equals("version")) {
				pr.version = parser.getAttributeValue(i);
			} else if (attrName.equals("pageIndex")) {
				pr.pageIndex = parser.getAttributeValue(i);
			} else if (attrName.equals("count")) {
				pr.count = parser.getAttributeValue(i);
			} else if (attrName.equals("pageSize")) {
				pr.pageSize = parser.getAttributeValue(i);
			} else if (attrName.equals("pageUrl")) {
				pr.pageUrl = parser.getAttributeValue(i);
			}

		}

		return pr;

	}

	public PlayRecords ParseFileByPull(File file) {

		PlayRecords pr = null;

		// try-with-resources closes the file on every path; a missing file raises
		// FileNotFoundException, which is an IOException, and yields null.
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
	public PlayRecords ParseUrlByPull(String url, Context context) {
		PlayRecords pr = null;
		HttpUtil httpUtil = new HttpUtil(context);
		InputStream in = null;
		try {

			in = httpUtil.doGet(url, null, -1, -1, null);
			// A null stream ends the call with null; the finally block still runs.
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
	 * 针对RecordsArray
	 * 
	 * 
	 * @param dom
	 * @return
	 */
	private PlayRecords ParseByDom(Document dom) {
		PlayRecords pr = new PlayRecords();
		Element root = dom.getDocumentElement();
		// The root must be PlayRecords; any other document yields null before any attribute is
		// read.
		if (!root.getTagName().equals("PlayRecords")) {
			return null;
		}
		// 解析属性
		pr.version = root.getAttribute("version");
		// DOM getAttribute returns an empty string for an absent attribute, so on this path these
		// fields are filled even when the attribute is missing, unlike the pull path.
		pr.pageIndex = root.getAttribute("pageIndex");
		pr.count = root.getAttribute("count");
		pr.pageSize = root.getAttribute("pageSize");
		pr.pageUrl = root.getAttribute("pageUrl");

		// getElementsByTagName searches all descendants, so the first DataResult anywhere under
		// the root is used. Without one the whole result is null, even if records exist.
		NodeList nl = root.getElementsByTagName("DataResult");
		if (nl != null && nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			pr.dataResult = parseDataResultElement(el);
		} else {
			return null;
		}

		nl = root.getElementsByTagName("RecordsArray");

		if (nl != null && nl.getLength() > 0) {
			Element el = (Element) nl.item(0);

			// Records are found at any depth under the first RecordsArray; when there are none,
			// recordsArray is left as constructed rather than set to an empty list.
			NodeList subNL = el.getElementsByTagName("Record");
			if (subNL != null && subNL.getLength() > 0) {
				pr.recordsArray = new ArrayList<Record>();
				for (int i = 0; i < subNL.getLength(); i++) {
					Element ele = (Element) subNL.item(i);
					Record record = new Record();

					// Only the first VideoAbstract, Content and PlayInfo inside each Record are
					// used; a missing one leaves that field of the Record unset.
					NodeList videoAbstractNL = ele
							.getElementsByTagName("VideoAbstract");
					if (videoAbstractNL != null
							&& videoAbstractNL.getLength() > 0) {
						Element videoAbstractEl = (Element) videoAbstractNL
								.item(0);
						record.videoAbstract = parseVideoAbstractElement(videoAbstractEl);
					}

					NodeList contentNL = ele.getElementsByTagName("Content");

					if (contentNL != null && contentNL.getLength() > 0) {
						Element contentEl = (Element) contentNL.item(0);
						record.content = parseContentElement(contentEl);
					}

					NodeList playInfoNL = ele.getElementsByTagName("PlayInfo");
					if (playInfoNL != null && playInfoNL.getLength() > 0) {
						Element playInfoEl = (Element) playInfoNL.item(0);
						record.playInfo = parsePlayInfoElement(playInfoEl);
					}
					pr.recordsArray.add(record);
				}

			}
		}

		return pr;
	}

	/**
	 * 针对RecordsArray
	 * 
	 * 
	 * @param parser
	 *            解析器
	 * @return 解析的播放记录
	 */
	private PlayRecords ParseByPull(XmlPullParser parser) {
		PlayRecords pr = null;

		DataResult dataResult = null;

		ArrayList<Record> recordsArray = null;

		Record record = null;

		VideoAbstract videoAbstract = null;

		Content content = null;

		PlayInfo playInfo = null;

		boolean inVideoAbstract = false;
		boolean inContent = false;

		try {
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				switch (eventType) {

				case XmlPullParser.START_TAG:

					String tagName = parser.getName();

					// Depth 1 is the root element, so a document whose root is not PlayRecords
					// returns null at its first tag.
					if (!"PlayRecords".equals(tagName) && parser.getDepth() == 1) {
						return null;
					}

					if ("PlayRecords".equals(tagName)) {
						pr = parsePlayRecordsAttributes(parser);
					} else if ("DataResult".equals(tagName)) {
						dataResult = parseDataResultByPull(parser);
					} else if ("ResultText".equals(tagName)) {
						// nextText reads the element text and leaves the parser on its end tag,
						// which the loop's next() then skips, so ResultText never reaches the
						// END_TAG branch.
						dataResult.resultText = parser.nextText();
					} else if ("RecordsArray".equals(tagName)) {
						recordsArray = new ArrayList<Record>();
					} else if ("Record".equals(tagName)) {
						record = new Record();
					} else if ("VideoAbstract".equals(tagName)) {
						// Name appears under both VideoAbstract and Content, so these flags decide
						// which object receives it; a Name outside both is ignored.
						inVideoAbstract = true;
						videoAbstract = parseVideoAbstractByPull(parser);
					} else if ("Name".equals(tagName) && inVideoAbstract) {
						videoAbstract.name = parser.nextText();
					} else if ("ThemeType".equals(tagName)) {
						videoAbstract.themeType = parser.nextText();
					} else if ("Feature".equals(tagName)) {
						videoAbstract.feature = parser.nextText();
					} else if ("Actors".equals(tagName)) {

						videoAbstract.actors = parser.nextText();

					} else if ("Director".equals(tagName)) {
						videoAbstract.director = parser.nextText();
					} else if ("Introduction".equals(tagName)) {
						videoAbstract.introduction = parser.nextText();
					} else if ("Description".equals(tagName)) {
						videoAbstract.description = parser.nextText();
					} else if ("Content".equals(tagName)) {
						inContent = true;
						content = parseContentByPull(parser);
					} else if ("Name".equals(tagName) && inContent) {
						content.name = parser.nextText();
					} else if ("PlayInfo".equals(tagName)) {
						playInfo = parsePlayInfoByPull(parser);
					}

					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();

					if ("PlayInfo".equals(tagName)) {

						// Children are attached to the current record only at their end tags; each
						// Record start tag makes a fresh object, so every list entry is distinct.
						record.playInfo = playInfo;

					} else if ("Content".equals(tagName)) {
						inContent = false;
						record.content = content;
					} else if ("VideoAbstract".equals(tagName)) {
						inVideoAbstract = false;
						record.videoAbstract = videoAbstract;
					} else if ("Record".equals(tagName)) {
						recordsArray.add(record);
					} else if ("RecordsArray".equals(tagName)) {
						// pr is already set here because the depth check lets only a PlayRecords
						// root through.
						pr.recordsArray = recordsArray;
					} else if ("DataResult".equals(tagName)) {
						pr.dataResult = dataResult;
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
