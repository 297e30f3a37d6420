/*
 * Parses a response whose DataResult element carries a resultCode attribute and a ResultText child
 * into a DataResult, read from a file, a URL or a raw stream. The file, URL and stream paths each
 * build an Android pull parser over UTF-8 input and hand it to ParseByPull, which walks the events
 * to the end of the document. Parse errors are printed and turned into a null result.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.UpAndAu.util.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * DataResult数据解析类，各种接口的DataResult元素都在此被解析
 */
public class DataResultParser extends CommonParser {

	// ///////////////////////////////////////////////////////////////////////////
	//
	// DataResultParser对外接口集
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Xml文件解析，使用pull解析器
	 * 
	 * @param file
	 *            文件
	 * @return DataResult实例，文件读不到时为null
	 */
	public DataResult ParseFile(File file) {
		try {
			// A missing or unreadable file throws FileNotFoundException, an IOException, so null
			// is returned; on success ParseInputStreamByPull closes the stream.
			return ParseInputStreamByPull(new FileInputStream(file));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 从Url地址获取Xml数据并进行解析
	 * 
	 * @param url
	 * @param context
	 * @return
	 */
	public DataResult ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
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
	public DataResult ParseUrlByPull(String url, Context context) {
		DataResult dataResult = null;
		InputStream inputStream = null;
		HttpUtil httpUtil = new HttpUtil(context);

		try {
			// When doGet returns null, parsing is skipped and null is returned. The finally block
			// still runs on that early return and on the XmlPullParserException path.
			inputStream = httpUtil.doGet(url, null, -1, -1, null);
			if (null == inputStream) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			dataResult = ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			httpUtil.closeInputStream(inputStream);
		}
		return dataResult;
	}

	/**
	 * Xml输入流解析
	 * 
	 * @param inStream
	 *            输入流
	 * @return DataResult实例
	 */
	public DataResult ParseInputStreamByPull(InputStream inStream) {
		XmlPullParser parser;
		try {

			parser = Xml.newPullParser();
			parser.setInput(inStream, "utf-8");
			// ParseByPull catches its own errors and may itself return null, which is passed
			// through unchanged.
			DataResult DataResult = ParseByPull(parser);
			inStream.close();
			return DataResult;
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} finally {
			if (null != inStream) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	// ///////////////////////////////////////////////////////////////////////////
	//
	// DataResultParser对外接口集pull方式实现
	//
	// //////////////////////////////////////////////////////////////////////////

	public DataResult ParseByPull(XmlPullParser parser) {
		
		// Starts with an empty DataResult so a document without a DataResult element still yields
		// a non-null object. Reaching the DataResult START_TAG replaces it with one holding
		// resultCode.
		DataResult dataResult = new DataResult();
		try {

			int eventType;
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tag_Name = null;
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT: // 判断当前事件是否为文档开始事件
					break;
				case XmlPullParser.START_TAG: // 判断当前事件是否为标签元素开始事件
					tag_Name = parser.getName();
					if ("DataResult".equals(tag_Name)) {
						dataResult = parseDataResultByPull(parser);
					} else if ("ResultText".equals(tag_Name)) {

						// nextText() leaves the parser on </ResultText>, so the next() at the
						// bottom of the loop moves past it. ResultText has to follow the
						// DataResult start tag; otherwise its value lands on the object that tag
						// then replaces.
						dataResult.resultText = parser.nextText();
					}

					break;
				case XmlPullParser.END_TAG:
					tag_Name = parser.getName();
					break;
				}
				eventType = parser.next();
			}

			return dataResult;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, including runtime ones caught by the last clause.
		return null;
	}

}
