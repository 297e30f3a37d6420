/*
 * Turns a Category XML document into a Category object in one pull pass. ParseFile and ParseUrl
 * open a stream and hand it to ParseByStream, which sets up the pull parser. ParseByPull then
 * walks the events and keeps the current data result, sub-category and video in local variables
 * from a start tag to its matching end tag. Text children go to whichever object is current, so a
 * child element is only filled when it appears inside its parent.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.UpAndAu.util.HttpUtil;
import com.mirono.android.client.data.model.Category;
import com.mirono.android.client.data.model.common.CategoryAbstract;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.VideoAbstract;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a Category document (its sub-categories and videos) by pull. Failures give null.
 */
public class CategoryParser extends CommonParser {

	public Category ParseFile(File file) {
		try {
			InputStream in = new FileInputStream(file);
			Category category = ParseByStream(in);
			// The stream is closed here because ParseByStream leaves closing to its caller.
			in.close();
			return category;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Fetches with HTTP GET. The stream is closed in finally on every path.
	 */
	public Category ParseUrl(String url, Context context) {
		HttpUtil httpUtil = new HttpUtil(context);
		InputStream in = null;
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			// A null stream from doGet yields null without any parsing.
			return in == null ? null : ParseByStream(in);
		} finally {
			httpUtil.closeInputStream(in);
		}
	}

	/**
	 * The caller owns the stream and it is not closed here.
	 */
	public Category ParseByStream(InputStream is) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			// The encoding is given as utf-8 instead of being left for the parser to detect.
			parser.setInput(is, "utf-8");
			return ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		}
	}

	private Category parseCategoryAttributes(XmlPullParser parser) {
		Category category = new Category();
		// Unrecognised attributes are skipped, and a missing attribute leaves its field untouched.
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			String attrName = parser.getAttributeName(i);
			if (attrName.equals("version")) {
				category.version = parser.getAttributeValue(i);
			} else if (attrName.equals("pageIndex")) {
				category.pageIndex = parser.getAttributeValue(i);
			} else if (attrName.equals("pageSize")) {
				category.pageSize = parser.getAttributeValue(i);
			} else if (attrName.equals("pageCount")) {
				category.pageCount = parser.getAttributeValue(i);
			} else if (attrName.equals("subPageSize")) {
				category.subPageSize = parser.getAttributeValue(i);
			}
		}
		return category;
	}

	/**
	 * Children are created on their start tags and attached on their end tags. A root other than
	 * Category gives null.
	 */
	private Category ParseByPull(XmlPullParser parser) {
		Category category = null;
		DataResult dataResult = null;
		ArrayList<CategoryAbstract> subCateAbsArray = null;
		CategoryAbstract cateAbs = null;
		ArrayList<VideoAbstract> videoArray = null;
		VideoAbstract videoAbstract = null;
		try {
			for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
					.next()) {
				if (eventType == XmlPullParser.START_TAG) {
					String tagName = parser.getName();
					// Depth 1 is the root only, so a root other than Category stops the parse with
					// null before anything is built. Nested elements with other names pass this
					// check.
					if (!"Category".equals(tagName) && parser.getDepth() == 1) {
						return null;
					}
					if ("Category".equals(tagName)) {
						// Category is matched at any depth, so a nested Category element would
						// replace the object built from the root, along with everything attached
						// to it so far.
						category = parseCategoryAttributes(parser);
					} else if ("DataResult".equals(tagName)) {
						dataResult = parseDataResultByPull(parser);
					} else if ("ResultText".equals(tagName)) {
						// ResultText goes into the DataResult opened by the preceding DataResult
						// tag. Outside one, dataResult is null, and the broad catch below turns
						// the NullPointerException into a null result.
						dataResult.resultText = parser.nextText();
					} else if ("SubCategoryAbstractArray".equals(tagName)) {
						subCateAbsArray = new ArrayList<CategoryAbstract>();
					} else if ("CategoryAbstract".equals(tagName)) {
						cateAbs = parseCategoryAbstractByPull(parser);
					} else if ("CategoryName".equals(tagName)) {
						// CategoryName and CategoryIntroduction go to the CategoryAbstract opened
						// most recently.
						cateAbs.categoryName = parser.nextText();
					} else if ("CategoryIntroduction".equals(tagName)) {
						cateAbs.categoryIntroduction = parser.nextText();
					} else if ("VideoAbstractArray".equals(tagName)) {
						videoArray = new ArrayList<VideoAbstract>();
					} else if ("VideoAbstract".equals(tagName)) {
						videoAbstract = parseVideoAbstractByPull(parser);
					} else if ("Name".equals(tagName)) {
						// Name through Description fill the VideoAbstract opened most recently. A
						// Name before any VideoAbstract hits a null reference, and the whole parse
						// returns null.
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
				} else if (eventType == XmlPullParser.END_TAG) {
					String tagName = parser.getName();
					if ("VideoAbstract".equals(tagName)) {
						// A video is added on its end tag, after all its children have been read,
						// so the list keeps document order.
						videoArray.add(videoAbstract);
					} else if ("VideoAbstractArray".equals(tagName)) {
						// The list is attached only when VideoAbstractArray closes. If truncated
						// input never reaches that tag, the parser throws and null is returned.
						category.videoAbstractArray = videoArray;
					} else if ("CategoryAbstract".equals(tagName)) {
						subCateAbsArray.add(cateAbs);
					} else if ("SubCategoryAbstractArray".equals(tagName)) {
						category.subCategoryAbstractArray = subCateAbsArray;
					} else if ("DataResult".equals(tagName)) {
						// DataResult is attached on its end tag, so any ResultText read in between
						// is included.
						category.dataResult = dataResult;
					}
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			// This broad catch also turns runtime errors, such as a child element outside its
			// parent, into a null result.
			e.printStackTrace();
			return null;
		}
		// A Category root with no recognised children still returns an object, with only its
		// attributes set.
		return category;
	}
}
