/*
 * Turns a SearchResult XML document into a LefeiSearchResult, reading the document from a local
 * file or fetching it over HTTP, by either a DOM walk or a streaming pull parse. ParseFile and
 * ParseUrl use the pull path. The ByDom methods load a whole Document through XmlUtil and hand it
 * to ParseByDom. Both paths reject a document whose root is not SearchResult and copy the root's
 * version, count, pageIndex, pageSize and pageUrl attributes as strings. They then fill the data
 * result, search word, sub-category list and video list using element helpers inherited through
 * CommonParser, and report failures as null rather than throwing.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.LefeiSearchResult;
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

public class LefeiSearchResultParser extends CommonParser {

	public LefeiSearchResult ParseFile(File file) {
		return ParseFileByPull(file);
	}

	public LefeiSearchResult ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}

	/**
	 * A null Document from XmlUtil.ReadFile is returned as null without parsing; ParseByDom can
	 * also return null, so callers get the same value in both cases.
	 */
	public LefeiSearchResult ParseFileByDom(File file) {
		Document doc = XmlUtil.ReadFile(file);
		if (doc == null) {
			return null;
		}
		return ParseByDom(doc);
	}

	/**
	 * Works like ParseFileByDom but takes the Document from XmlUtil.ReadUrl; unlike the pull-based
	 * ParseUrl, it needs no Context.
	 */
	public LefeiSearchResult ParseUrlByDom(String url) {
		Document doc = XmlUtil.ReadUrl(url);
		if (doc == null) {
			return null;
		}
		return ParseByDom(doc);
	}

	/**
	 * Builds a fresh result from the attributes of the current SearchResult start tag, matching
	 * names case-sensitively and ignoring unknown ones; pageIndex="2" stores the string "2", while
	 * pageindex="2" leaves pageIndex unset.
	 */
	private LefeiSearchResult parseSearchResultAttributes(XmlPullParser parser) {
		LefeiSearchResult sr = new LefeiSearchResult();
		int attrCount = 0;

		attrCount = parser.getAttributeCount();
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

	/**
	 * The stream is read as UTF-8 and closed once ParseByPull returns; a file open failure and a
	 * parser setup failure both print a stack trace and return null.
	 */
	public LefeiSearchResult ParseFileByPull(File file) {
		LefeiSearchResult sr = null;

		try {
			InputStream in = new FileInputStream(file);

			XmlPullParser parser = Xml.newPullParser();

			parser.setInput(in, "utf-8");

			sr = ParseByPull(parser);

			in.close();
			return sr;

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		}
	}

	public LefeiSearchResult ParseUrlByPull(String url, Context context) {
		LefeiSearchResult sr = null;
		HttpUtil httpUtil = new HttpUtil(context);
		InputStream in = null;
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			// A null stream returns null at once, and the finally block below still runs for it.
			if (in == null) {
				return null;
			}

			XmlPullParser parser = Xml.newPullParser();

			parser.setInput(in, "utf-8");

			sr = ParseByPull(parser);

			return sr;

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every exit, including the early null return and a successful parse, so the
			// HTTP stream is always handed back to HttpUtil for closing.
			httpUtil.closeInputStream(in);
		}
	}

	private LefeiSearchResult ParseByDom(Document dom) {
		LefeiSearchResult sr = new LefeiSearchResult();
		Element root = dom.getDocumentElement();
		// A wrong root name yields null before any field is read.
		if (!root.getTagName().equals("SearchResult")) {
			return null;
		}
		sr.version = root.getAttribute("version");
		sr.count = root.getAttribute("count");
		sr.pageIndex = root.getAttribute("pageIndex");
		sr.pageSize = root.getAttribute("pageSize");
		sr.pageUrl = root.getAttribute("pageUrl");

		// getElementsByTagName searches all descendants, not only direct children, and only the
		// first match in document order is used; if there is no DataResult at all, the whole
		// result is discarded as null.
		NodeList nl = root.getElementsByTagName("DataResult");
		if (nl == null || nl.getLength() <= 0) {
			return null;
		}

		Element el = (Element) nl.item(0);
		sr.dataResult = parseDataResultElement(el);

		// SearchWord is optional; the text of its ResultText child becomes searchWord, and when it
		// is absent the field is left as LefeiSearchResult initialises it.
		nl = root.getElementsByTagName("SearchWord");
		if (nl != null && nl.getLength() > 0) {
			Element e = (Element) nl.item(0);
			sr.searchWord = XmlUtil.getTextValue(e, "ResultText");
		}

		// The list is created only when at least one CategoryAbstract exists, so an empty or
		// missing SubCategoryAbstractArray leaves the field unassigned rather than set to an empty
		// list.
		nl = root.getElementsByTagName("SubCategoryAbstractArray");
		if (nl != null && nl.getLength() > 0) {
			Element el1 = (Element) nl.item(0);
			NodeList subNL = el1.getElementsByTagName("CategoryAbstract");
			if (subNL != null && subNL.getLength() > 0) {
				sr.subCategoryAbstractArray = new ArrayList<CategoryAbstract>();
				for (int i = 0; i < subNL.getLength(); i++) {
					Element ele = (Element) subNL.item(i);
					sr.subCategoryAbstractArray
							.add(parseCategoryAbstractElement(ele));
				}
			}
		}

		// The same rule holds for videos: videoArray is assigned only when a VideoAbstract is
		// found.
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

		return sr;
	}

	/**
	 * Walks the pull events once, keeping the result and the items being built in locals. A
	 * container start tag opens a new list, an item start tag creates an item that later leaf tags
	 * fill through nextText, the item's end tag appends it, and the container's end tag attaches
	 * the list to sr. Tags are matched by name alone, whatever their parent, so a Name tag
	 * anywhere updates the current video.
	 */
	private LefeiSearchResult ParseByPull(XmlPullParser parser) {
		LefeiSearchResult sr = null;
		int eventType;
		String tagName;
		DataResult dataResult = null;
		ArrayList<CategoryAbstract> subCateAbsArray = null;
		CategoryAbstract cateAbs = null;
		ArrayList<VideoAbstract> videoArray = null;
		VideoAbstract videoAbstract = null;

		try {
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					// Depth 1 is the root element, so a document whose root is, for example,
					// <Result> returns null at its first start tag.
					if (!"SearchResult".equals(tagName)
							&& parser.getDepth() == 1) {
						return null;
					}

					if ("SearchResult".equals(tagName)) {
						// sr is created here, so SearchResult must start before any element whose
						// handling writes into sr.
						sr = parseSearchResultAttributes(parser);
					} else if ("DataResult".equals(tagName)) {
						dataResult = parseDataResultByPull(parser);
					} else if ("ResultText".equals(tagName)) {
						// ResultText fills the DataResult opened by the latest DataResult start
						// tag.
						dataResult.resultText = parser.nextText();
					} else if ("SearchWord".equals(tagName)) {
						// Stored here, since reading it consumes the end tag.
						sr.searchWord = parseSearchWordByPull(parser);
					} else if ("SubCategoryAbstractArray".equals(tagName)) {
						subCateAbsArray = new ArrayList<CategoryAbstract>();
					} else if ("CategoryAbstract".equals(tagName)) {
						cateAbs = parseCategoryAbstractByPull(parser);
					} else if ("CategoryName".equals(tagName)) {
						cateAbs.categoryName = parser.nextText();
					} else if ("CategoryIntroduction".equals(tagName)) {
						cateAbs.categoryIntroduction = parser.nextText();
					} else if ("VideoArray".equals(tagName)) {
						videoArray = new ArrayList<VideoAbstract>();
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

				// nextText leaves each leaf element on its own end tag, which parser.next() then
				// steps past, so only container and item end tags reach this case.
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					if ("VideoAbstract".equals(tagName)) {
						videoArray.add(videoAbstract);
					} else if ("VideoArray".equals(tagName)) {
						sr.videoArray = videoArray;
					} else if ("CategoryAbstract".equals(tagName)) {
						subCateAbsArray.add(cateAbs);
					} else if ("SubCategoryAbstractArray".equals(tagName)) {
						sr.subCategoryAbstractArray = subCateAbsArray;
					} else if ("DataResult".equals(tagName)) {
						sr.dataResult = dataResult;
					}
					break;

				default:
					break;
				}
				eventType = parser.next();
			}

			return sr;

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
