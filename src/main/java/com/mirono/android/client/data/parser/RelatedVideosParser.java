/*
 * Turns a RelatedVideos XML document, read from a file or fetched over HTTP, into a RelatedVideos
 * model holding the root attributes, a DataResult and a list of VideoAbstract entries. ParseFile
 * and ParseUrl use the streaming pull path, which walks the events once and keeps the current
 * DataResult, list and VideoAbstract in locals that are attached to the result on their end tags.
 * The DOM path instead loads the whole tree through XmlUtil and queries it by tag name. Both paths
 * return null when the root tag is not RelatedVideos, and the DataResult and VideoAbstract readers
 * come from CommonParser.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.RelatedVideos;
import com.mirono.android.client.data.model.common.DataResult;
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

public class RelatedVideosParser extends CommonParser {

	public RelatedVideos ParseFile(File file) {
		return ParseFileByPull(file);
	}

	public RelatedVideos ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}

	/**
	 * Null from XmlUtil and a wrong root both come back as null, so callers cannot tell an
	 * unreadable file from a wrong document.
	 */
	public RelatedVideos ParseFileByDom(File file) {

		Document doc = XmlUtil.ReadFile(file);
		if (doc == null) {
			return null;
		}
		return ParseByDom(doc);
	}

	public RelatedVideos ParseUrlByDom(String url) {

		Document doc = XmlUtil.ReadUrl(url);
		if (doc == null) {
			return null;
		}
		return ParseByDom(doc);
	}

	// 属性解析
	private RelatedVideos parseRelatedVideosAttributes(XmlPullParser parser) {
		RelatedVideos rv = new RelatedVideos();
		// 属性个数
		int attrCount = 0;
		attrCount = parser.getAttributeCount();
		// 属性解析
		for (int i = 0; i < attrCount; i++) {
			String attrName = parser.getAttributeName(i);
			if (attrName.equals("version")) {
				rv.version = parser.getAttributeValue(i);
			} else if (attrName.equals("videoId")) {
				rv.videoId = parser.getAttributeValue(i);
			} else if (attrName.equals("pageIndex")) {
				rv.pageIndex = parser.getAttributeValue(i);
			} else if (attrName.equals("pageSize")) {
				rv.pageSize = parser.getAttributeValue(i);
			} else if (attrName.equals("count")) {
				rv.count = parser.getAttributeValue(i);
			} else if (attrName.equals("pageUrl")) {
				rv.pageUrl = parser.getAttributeValue(i);
			}
		}
		return rv;
	}

	public RelatedVideos ParseFileByPull(File file) {
		RelatedVideos rv = null;
		try {
			// The stream is closed only after parsing returns; an exception from setInput or
			// parsing is printed and the method returns null.
			InputStream in = new FileInputStream(file);
			// 获取PULL解析器
			XmlPullParser parser = Xml.newPullParser();
			// 初始化PULL
			parser.setInput(in, "utf-8");

			rv = ParseByPull(parser);
			in.close();
			return rv;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The finally block hands the stream to HttpUtil for closing on every exit, including the
	 * early return where doGet gave null.
	 */
	public RelatedVideos ParseUrlByPull(String url, Context context) {
		RelatedVideos rv = null;
		HttpUtil httpUtil = new HttpUtil(context);
		InputStream in = null;
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			if (in == null) {
				return null;
			}

			// 获取PULL解析器
			XmlPullParser parser = Xml.newPullParser();
			// 初始化PULL
			parser.setInput(in, "utf-8");

			rv = ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			httpUtil.closeInputStream(in);
		}
		return rv;
	}

	/**
	 * A missing DataResult makes the whole result null, while a missing RelatedVideoArray, or one
	 * with no VideoAbstract, only leaves relatedVideoArray unset.
	 */
	private RelatedVideos ParseByDom(Document dom) {

		RelatedVideos rv = new RelatedVideos();

		// 根节点
		Element root = dom.getDocumentElement();
		// 根节点名称
		if (!root.getTagName().equals("RelatedVideos")) {
			return null;
		}
		// 属性解析
		rv.version = root.getAttribute("version");
		rv.videoId = root.getAttribute("videoId");
		rv.pageIndex = root.getAttribute("pageIndex");
		rv.pageSize = root.getAttribute("pageSize");
		rv.count = root.getAttribute("count");
		rv.pageUrl = root.getAttribute("pageUrl");

		// 子节点列表
		NodeList nl = root.getElementsByTagName("DataResult");
		if (nl != null && nl.getLength() > 0) {
			// 子节点
			Element el = (Element) nl.item(0);
			// DataResult解析
			rv.dataResult = parseDataResultElement(el);

			// 子节点列表
			nl = root.getElementsByTagName("RelatedVideoArray");

			if (nl != null && nl.getLength() > 0) {
				// 子节点
				Element el1 = (Element) nl.item(0);

				NodeList subNL = el1.getElementsByTagName("VideoAbstract");
				if (subNL != null && subNL.getLength() > 0) {
					rv.relatedVideoArray = new ArrayList<VideoAbstract>();
					for (int i = 0; i < subNL.getLength(); i++) {
						Element ele = (Element) subNL.item(i);
						rv.relatedVideoArray.add(parseVideoAbstractElement(ele));
					}
				}
			}
		} else {
			return null;
		}
		return rv;
	}

	/**
	 * Child tags are matched by name alone, so Name, Feature and the other text tags are always
	 * written into the most recent VideoAbstract, and ResultText into the most recent DataResult.
	 */
	private RelatedVideos ParseByPull(XmlPullParser parser) {
		RelatedVideos rv = null;
		// 当前事件类型
		int eventType = 0;
		DataResult dataResult = null;

		ArrayList<VideoAbstract> relatedVideoArray = null;
		VideoAbstract videoAbstract = null;

		try {
			// nextText leaves the parser on that element's END_TAG, so the next call at the bottom
			// of the loop steps past it and those end tags never reach the switch.
			while ((eventType = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG: {
					// 标签名称
					String tagName = parser.getName();

					if (!"RelatedVideos".equals(tagName)) {
						// Depth 1 is the document root; a root named, say, Foo returns null at
						// once instead of scanning the rest.
						if (parser.getDepth() == 1) {
							return null;
						}
					}

					if ("RelatedVideos".equals(tagName)) {
						rv = parseRelatedVideosAttributes(parser);
					} else if ("DataResult".equals(tagName)) {
						dataResult = parseDataResultByPull(parser);
					} else if ("ResultText".equals(tagName)) {
						dataResult.resultText = parser.nextText();
					} else if ("RelatedVideoArray".equals(tagName)) {
						relatedVideoArray = new ArrayList<VideoAbstract>();
					} else if ("VideoAbstract".equals(tagName)) {
						videoAbstract = parseVideoAbstractByPull(parser);
					} else if ("Name".equals(tagName)) {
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
					}

					break;
				}

				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.END_TAG: {
					// 标签名称
					String tagName = parser.getName();
					if ("VideoAbstract".equals(tagName)) {
						// The list was created on the RelatedVideoArray start tag; the list and
						// dataResult reach rv only on their own end tags, which relies on the
						// RelatedVideos start tag having created rv first.
						relatedVideoArray.add(videoAbstract);
					} else if ("RelatedVideoArray".equals(tagName)) {
						rv.relatedVideoArray = relatedVideoArray;
					} else if ("DataResult".equals(tagName)) {
						rv.dataResult = dataResult;
					} else if ("RelatedVideos".equals(tagName)) {

					}
					break;
				}

				}

				// 跳到下一个事件并返回改事件
				parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();

			return null;
		} catch (IOException e) {
			e.printStackTrace();

			return null;
		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}
		return rv;
	}
}
