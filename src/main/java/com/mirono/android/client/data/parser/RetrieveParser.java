/*
 * Reads a Retrieve XML document into a Retrieve model: two root attributes plus a list of Filter
 * objects, each of which may carry a list of Item objects. The public entry points use the pull
 * path, whose event loop keeps the current Filter, Item and lists in locals and links each into
 * its parent on end tags. The DOM path loads the tree through XmlUtil and walks it by tag name.
 * Unlike the two other parsers here, no DataResult is required, so a document holding only the
 * root still yields a Retrieve.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.Retrieve;
import com.mirono.android.client.data.model.common.Filter;
import com.mirono.android.client.data.model.common.Item;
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

public class RetrieveParser extends CommonParser {

	public Retrieve ParseFile(File file) {
		return ParseFileByPull(file);
	}

	public Retrieve ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}

	public Retrieve ParseFileByDom(File file) {

		Document doc = XmlUtil.ReadFile(file);
		if (doc == null) {
			return null;
		}
		return ParseByDom(doc);
	}

	public Retrieve ParseUrlByDom(String url) {

		Document doc = XmlUtil.ReadUrl(url);
		if (doc == null) {
			return null;
		}
		return ParseByDom(doc);
	}

	// 属性解析
	private Retrieve parseRetrieveAttributes(XmlPullParser parser) {
		Retrieve retrieve = new Retrieve();
		// 属性个数
		int attrCount = 0;
		attrCount = parser.getAttributeCount();
		// 属性解析
		for (int i = 0; i < attrCount; i++) {
			String attrName = parser.getAttributeName(i);
			if (attrName.equals("categoryId")) {
				retrieve.categoryId = parser.getAttributeValue(i);
			} else if (attrName.equals("categoryCode")) {
				retrieve.categoryCode = parser.getAttributeValue(i);
			}
		}
		return retrieve;
	}

	public Retrieve ParseFileByPull(File file) {
		Retrieve retrieve = null;
		try {
			// The stream is closed only after parsing returns; a failure in setInput or parsing is
			// printed and yields null.
			InputStream in = new FileInputStream(file);
			// 获取PULL解析器
			XmlPullParser parser = Xml.newPullParser();
			// 初始化PULL
			parser.setInput(in, "utf-8");

			retrieve = ParseByPull(parser);
			in.close();
			return retrieve;

		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The finally block returns the stream to HttpUtil for closing on every exit, also when doGet
	 * gave null.
	 */
	public Retrieve ParseUrlByPull(String url, Context context) {
		Retrieve retrieve = null;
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
			retrieve = ParseByPull(parser);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			httpUtil.closeInputStream(in);
		}
		return retrieve;
	}

	/**
	 * Missing FilterArray, Filter, ItemArray or Item elements leave the matching list unset rather
	 * than empty.
	 */
	private Retrieve ParseByDom(Document dom) {

		Retrieve retrieve = new Retrieve();
		// 根节点
		Element root = dom.getDocumentElement();
		// 根节点名称
		if (!root.getTagName().equals("Retrieve")) {
			return null;
		}
		// 属性解析
		retrieve.categoryId = root.getAttribute("categoryId");
		retrieve.categoryCode = root.getAttribute("categoryCode");

		// 子节点列表
		NodeList nl = root.getElementsByTagName("FilterArray");
		if (nl != null && nl.getLength() > 0) {
			// 子节点
			Element el = (Element) nl.item(0);
			// getElementsByTagName searches all descendants, so Filters nested anywhere below the
			// first FilterArray are collected in document order.
			NodeList subNL = el.getElementsByTagName("Filter");

			if (subNL != null && subNL.getLength() > 0) {
				retrieve.filterArray = new ArrayList<Filter>();
				for (int i = 0; i < subNL.getLength(); i++) {
					Element ele = (Element) subNL.item(i);
					Filter filter = parseFilterElement(ele);
					NodeList itemArrayNL = ele
							.getElementsByTagName("ItemArray");
					if (itemArrayNL != null && itemArrayNL.getLength() > 0) {
						Element subEL = (Element) itemArrayNL.item(0);
						// Items are read only from the first ItemArray of this Filter; a Filter
						// with two ItemArray elements keeps just the first one's items.
						NodeList itemNL = subEL.getElementsByTagName("Item");
						if (itemNL != null && itemNL.getLength() > 0) {
							filter.itemArray = new ArrayList<Item>();
							for (int j = 0; j < itemNL.getLength(); j++) {
								Element element = (Element) itemNL.item(j);
								filter.itemArray.add(parseItemElement(element));
							}
						}
					}
					retrieve.filterArray.add(filter);
				}
			}
		}
		return retrieve;
	}

	/**
	 * Name is always written to the last Filter started and Text to the last Item started, so
	 * these tags must come after their holder's start tag.
	 */
	private Retrieve ParseByPull(XmlPullParser parser) {
		Retrieve retrieve = null;
		// 当前事件类型
		int eventType = 0;
		Filter filter = null;
		ArrayList<Filter> filterArray = null;
		ArrayList<Item> itemArray = null;
		Item item = null;
		try {
			while ((eventType = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {

				case XmlPullParser.START_TAG: {
					// 标签名称
					String tagName = parser.getName();

					if (!"Retrieve".equals(tagName)) {
						// Depth 1 is the root element; any root other than Retrieve ends parsing
						// with null.
						if (parser.getDepth() == 1) {
							return null;
						}
					}

					if ("Retrieve".equals(tagName)) {
						retrieve = parseRetrieveAttributes(parser);
					} else if ("FilterArray".equals(tagName)) {
						filterArray = new ArrayList<Filter>();
					} else if ("Filter".equals(tagName)) {
						filter = parseFilterByPull(parser);
					} else if ("Name".equals(tagName)) {
						filter.name = parser.nextText();
					} else if ("ItemArray".equals(tagName)) {
						itemArray = new ArrayList<Item>();
					} else if ("Item".equals(tagName)) {
						item = parseItemByPull(parser);
					} else if ("Text".equals(tagName)) {
						item.text = parser.nextText();
					}
					break;
				}
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.END_TAG: {
					// 标签名称
					String tagName = parser.getName();
					// Links are made on end tags: each Item joins the current item list, a closing
					// ItemArray attaches that list to the current Filter, each Filter joins the
					// filter list, and a closing FilterArray attaches it to retrieve. For example,
					// FilterArray > Filter > ItemArray > two Items gives one Filter with a
					// two-item list.
					if ("Item".equals(tagName)) {
						itemArray.add(item);
					} else if ("ItemArray".equals(tagName)) {
						filter.itemArray = itemArray;
					} else if ("Filter".equals(tagName)) {
						filterArray.add(filter);
					} else if ("FilterArray".equals(tagName)) {
						retrieve.filterArray = filterArray;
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
		// Stays null when no Retrieve start tag was reached, for example on an empty document.
		return retrieve;
	}
}
