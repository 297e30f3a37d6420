/*
 * Parses a SearchResult XML document into a SearchResult model: paging attributes, a DataResult,
 * the search word and a list of VideoAbstract entries. The pull path, used by ParseFile and
 * ParseUrl, also collects CategoryAbstract entries from SubCategoryAbstractArray, while the DOM
 * path never reads them and leaves that list null. The pull loop keeps the current DataResult,
 * abstracts and lists in locals and attaches them to the result on their end tags. The DOM path
 * loads the tree through XmlUtil, requires a DataResult and returns null without one; both paths
 * return null for a root other than SearchResult.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.SearchResult;
import com.mirono.android.client.data.model.common.CategoryAbstract;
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

public class SearchResultParser extends CommonParser {

	public SearchResult ParseFile(File file) {
		return ParseFileByPull(file);
	}

	public SearchResult ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}

	public SearchResult ParseFileByDom(File file) {

		Document doc = XmlUtil.ReadFile(file);
		if (doc == null) {
			return null;
		}
		return ParseByDom(doc);
	}

	public SearchResult ParseUrlByDom(String url) {

		Document doc = XmlUtil.ReadUrl(url);
		if (doc == null) {
			return null;
		}
		return ParseByDom(doc);
	}

	// 属性解析
	private SearchResult parseSearchResultAttributes(XmlPullParser parser) {
		// subCategoryAbstractArray is cleared here so it stays null unless a
		// SubCategoryAbstractArray end tag later assigns the collected list.
		SearchResult sr = new SearchResult();
		// Attributes are read from the current START_TAG, so the parser must sit on the
		// SearchResult root; only five known names are copied.
		sr.subCategoryAbstractArray = null;
		// 属性个数
		int attrCount = 0;
		attrCount = parser.getAttributeCount();
		// 属性解析
		for (int i = 0; i < attrCount; i++) {
			String attrName = parser.getAttributeName(i);
			if (attrName.equals("version")) {
				sr.version = parser.getAttributeValue(i);
			} else if (attrName.equals("count")) {
				sr.count = parser.getAttributeValue(i);
			} else if (attrName.equals("pageIndex")) {
				sr.pageIndex = parser.getAttributeValue(i);
			} else if (attrName.equals("pageSize")) {
				sr.pageSize = parser.getAttributeValue(i);
			} else if (attrName.equals("pageUrl")) {
				sr.pageUrl = parser.getAttributeValue(i);
			}
		}
		return sr;
	}

	public SearchResult ParseFileByPull(File file) {
		SearchResult sr = null;
		try {
			// The stream is closed only after parsing returns; any failure in setInput or parsing
			// is printed and yields null.
			InputStream in = new FileInputStream(file);
			// 获取PULL解析器
			XmlPullParser parser = Xml.newPullParser();
			// 初始化PULL
			parser.setInput(in, "utf-8");
			sr = ParseByPull(parser);
			in.close();
			return sr;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	public SearchResult ParseUrlByPull(String url, Context context) {
		SearchResult sr = null;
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
			sr = ParseByPull(parser);
			// An IOException from this close is printed and makes the method return null even
			// though parsing had finished; the finally block still passes the stream to HttpUtil.
			in.close();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			httpUtil.closeInputStream(in);
		}
		return sr;
	}

	/**
	 * A missing DataResult makes the whole result null; a missing SearchWord or VideoArray only
	 * leaves that field unset.
	 */
	private SearchResult ParseByDom(Document dom) {

		SearchResult sr = new SearchResult();
		sr.subCategoryAbstractArray = null;
		// 根节点
		Element root = dom.getDocumentElement();
		// 根节点名称
		if (!root.getTagName().equals("SearchResult")) {
			return null;
		}
		// 属性解析
		sr.version = root.getAttribute("version");
		sr.count = root.getAttribute("count");
		sr.pageIndex = root.getAttribute("pageIndex");
		sr.pageSize = root.getAttribute("pageSize");
		sr.pageUrl = root.getAttribute("pageUrl");

		// 子节点列表
		NodeList nl = root.getElementsByTagName("DataResult");

		if (nl != null && nl.getLength() > 0) {
			// 子节点
			Element el = (Element) nl.item(0);
			// DateResult解析
			sr.dataResult = parseDataResultElement(el);

			nl = root.getElementsByTagName("SearchWord");
			if (nl != null && nl.getLength() > 0) {

				Element e = (Element) nl.item(0);
				// The search word is the text of the ResultText element inside the first
				// SearchWord, read through XmlUtil.getTextValue.
				sr.searchWord = XmlUtil.getTextValue(e, "ResultText");
			}

			nl = root.getElementsByTagName("VideoArray");
			if (nl != null && nl.getLength() > 0) {

				Element el1 = (Element) nl.item(0);

				NodeList subNL = el1.getElementsByTagName("VideoAbstract");
				if (subNL != null && subNL.getLength() > 0) {
					sr.videoArray = new ArrayList<VideoAbstract>();
					for (int i = 0; i < subNL.getLength(); i++) {
						Element ele = (Element) subNL.item(i);
						sr.videoArray.add(parseVideoAbstractElement(ele));
					}
				}
			}
		} else {
			return null;
		}
		return sr;
	}

	/**
	 * Child tags are matched by name alone, so each text tag is written into the most recent
	 * holder of its kind, which must already exist when the tag arrives.
	 */
	private SearchResult ParseByPull(XmlPullParser parser) {
		SearchResult sr = null;
		// 当前事件类型
		int eventType = 0;
		DataResult dataResult = null;

		ArrayList<CategoryAbstract> subCateAbsArray = null;
		CategoryAbstract cateAbs = null;
		ArrayList<VideoAbstract> videoArray = null;
		VideoAbstract videoAbstract = null;

		try {
			while ((eventType = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG: {
					// 标签名称
					String tagName = parser.getName();

					if (!"SearchResult".equals(tagName)) {
						// Depth 1 is the root element; a root with any other name returns null at
						// once.
						if (parser.getDepth() == 1) {
							return null;
						}
					}

					if ("SearchResult".equals(tagName)) {
						sr = parseSearchResultAttributes(parser);
					} else if ("DataResult".equals(tagName)) {
						dataResult = parseDataResultByPull(parser);
					} else if ("ResultText".equals(tagName)) {
						dataResult.resultText = parser.nextText();
					} else if ("SearchWord".equals(tagName)) {
						// Stored here, since reading it consumes the end tag.
						sr.searchWord = parseSearchWordByPull(parser);
					} else if ("SubCategoryAbstractArray"
							.equals(tagName)) {
						subCateAbsArray = new ArrayList<CategoryAbstract>();
					} else if ("CategoryAbstract".equals(tagName)) {
						cateAbs = parseCategoryAbstractByPull(parser);
					} else if ("CategoryName".equals(tagName)) {
						// CategoryName and CategoryIntroduction fill the most recent
						// CategoryAbstract, while Name through Description fill the most recent
						// VideoAbstract.
						cateAbs.categoryName = parser.nextText();
					} else if ("CategoryIntroduction".equals(tagName)) {
						cateAbs.categoryIntroduction = parser.nextText();
					} else if ("VideoArray".equals(tagName)) {
						videoArray = new ArrayList<VideoAbstract>();
					} else if ("VideoAbstract".equals(tagName)) {
						videoAbstract = parseVideoAbstractByPull(parser);
					} else if ("Name".equals(tagName)) {
						// nextText leaves the parser on the element's END_TAG, and the next call
						// at the bottom of the loop steps past it, so these end tags never reach
						// the switch.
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
					// The list is created on the VideoArray start tag, and each video is added on
					// its own end tag.
					if ("VideoAbstract".equals(tagName)) {
						videoArray.add(videoAbstract);
					} else if ("VideoArray".equals(tagName)) {
						sr.videoArray = videoArray;
					} else if ("CategoryAbstract".equals(tagName)) {
						// Each CategoryAbstract joins the list created at the
						// SubCategoryAbstractArray start tag; that list reaches sr only when the
						// array closes.
						subCateAbsArray.add(cateAbs);
					} else if ("SubCategoryAbstractArray".equals(tagName)) {
						sr.subCategoryAbstractArray = subCateAbsArray;
					} else if ("DataResult".equals(tagName)) {
						// Assigning on end tags relies on the SearchResult start tag having
						// created sr before any child element closes.
						sr.dataResult = dataResult;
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
		}
		// Stays null when no SearchResult start tag was reached, for example on an empty document.
		return sr;
	}
}
