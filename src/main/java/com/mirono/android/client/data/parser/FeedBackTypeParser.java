/*
 * Builds a FeedBackType, made of a DataResult plus a list of Option entries, from a FeedBack XML
 * document read from a file, a URL or a caller's stream. Each path sets up a UTF-8 pull parser and
 * passes it to the private ParseByPull. That method collects DataResult and Option objects while
 * walking events, and assigns them to the FeedBackType only when their end tags are reached. Parse
 * and I/O failures are printed and reported as null.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.FeedBackType;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.Option;
import com.mirono.android.client.UpAndAu.util.HttpUtil;
import com.mirono.android.client.util.string.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 意见反馈选项数据解析类，意见反馈选项接口返回的数据由此解析器完成
 */
public class FeedBackTypeParser extends CommonParser {

	// ///////////////////////////////////////////////////////////////////////////
	//
	// FeedBackTypeParser对外接口集
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Xml文件解析
	 * 
	 * @param file
	 *            文件
	 * @return FeedBackType实例
	 */
	public FeedBackType ParseFile(File file) {
		return ParseFileByPull(file);
	}

	/**
	 * 从Url地址获取Xml数据并进行解析
	 * 
	 * @param url
	 * @param context
	 * @return
	 */
	public FeedBackType ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}

	// ////////////////////////////////////////////////////////
	//
	// FeedBackTypeParser对外接口pull方式实现集
	//
	// ///////////////////////////////////////////////////////

	public FeedBackType ParseFileByPull(File file) {
		FeedBackType feedBackType = null;
		InputStream in = null;
		try {
			in = new FileInputStream(file);

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");

			feedBackType = ParseByPull(parser);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		}
		return feedBackType;
	}

	/**
	 * 从Url地址获取Xml数据并进行解析
	 * 
	 * 使用pull解析器进行解析
	 * 
	 * @param url
	 * @param context
	 * @return
	 */
	public FeedBackType ParseUrlByPull(String url, Context context) {
		FeedBackType feedBackType = null;
		HttpUtil httpUtil = new HttpUtil(context);
		InputStream inputStream = null;

		try {
			// A null stream from doGet returns null at once. The finally block still closes the
			// stream through httpUtil on every exit.
			inputStream = httpUtil.doGet(url, null, -1, -1, null);
			if (inputStream == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			feedBackType = ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			httpUtil.closeInputStream(inputStream);
		}
		return feedBackType;
	}

	/**
	 * Takes ownership of in: it is closed in finally whether parsing succeeds or not, so the
	 * caller must not read from it afterwards. context is used only to build the HttpUtil that
	 * closes it.
	 */
	public FeedBackType ParseInByPull(InputStream in, Context context) {
		FeedBackType feedBackType = null;
		HttpUtil httpUtil = new HttpUtil(context);
		try {

			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			feedBackType = ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			httpUtil.closeInputStream(in);
		}
		return feedBackType;
	}

	// ///////////////////////////////////////////////////////////////////////////
	//
	// FeedBackTypeParser对外接口集pull方式实现
	//
	// //////////////////////////////////////////////////////////////////////////
	/**
	 * 
	 * @param parser
	 *            pull解析器
	 * 
	 * @return FeedBackType实例，根元素不是FeedBack或解析出错时返回null
	 */
	private FeedBackType ParseByPull(XmlPullParser parser) {
		// The FeedBackType is created up front, but its fields are set only at the </DataResult>
		// and </OptionArray> end tags. A document cut short can therefore come back with those
		// fields unset.
		FeedBackType feedBackType = new FeedBackType();
		DataResult dataResult = null;
		Option option = null;
		ArrayList<Option> optionArray = null;
		try {

			int eventType;
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tag_Name = null;
				switch (eventType) {

				case XmlPullParser.START_TAG: // 判断当前事件是否为标签元素开始事件
					tag_Name = parser.getName();
					// getDepth() is 1 on the root START_TAG, so any root other than FeedBack ends
					// the parse with null; deeper tags pass this check.
					if (!"FeedBack".equals(tag_Name)) {
						if (parser.getDepth() == 1) {
							return null;
						}
					}
					if ("FeedBack".equals(tag_Name)) {

					} else if ("DataResult".equals(tag_Name)) {
						dataResult = parseDataResultByPull(parser);
					} else if ("ResultText".equals(tag_Name)) {
						// Requires an earlier DataResult start tag, since dataResult is null until
						// then. nextText() also consumes the ResultText end tag, which the END_TAG
						// branch never sees.
						dataResult.resultText = parser.nextText();

					} else if ("OptionArray".equals(tag_Name)) {
						optionArray = new ArrayList<Option>();
					} else if ("Option".equals(tag_Name)) {
						// The Option holds only its code at this point. The OptionText branch
						// fills its text, and it joins the list at </Option>.
						option = parseOptionByPull(parser);
					} else if ("OptionText".equals(tag_Name)) {
						String optionTextValue = parser.nextText();
						// When StringUtil.isNotNull rejects the text, option.text is set to ""
						// instead. Otherwise surrounding whitespace is trimmed, e.g. "  Lag "
						// becomes "Lag".
						if (StringUtil.isNotNull(optionTextValue)) {
							option.text = optionTextValue.trim();
						} else {
							option.text = "";
						}
					}
					break;
				case XmlPullParser.END_TAG:
					tag_Name = parser.getName();
					if ("Option".equals(tag_Name)) {
						// Adding needs the list created at the OptionArray start tag; options are
						// kept in document order.
						optionArray.add(option);
					} else if ("OptionArray".equals(tag_Name)) {
						// The list is attached only here, so an empty OptionArray yields an empty
						// list, while a document without one leaves optionArray unset.
						feedBackType.optionArray = optionArray;

					} else if ("DataResult".equals(tag_Name)) {
						feedBackType.dataResult = dataResult;
					}
				}
				eventType = parser.next();
			}
			return feedBackType;

		} catch (XmlPullParserException e) {

			e.printStackTrace();
			return null;
		} catch (IOException e2) {
			e2.printStackTrace();
			return null;
		}
	}

}
