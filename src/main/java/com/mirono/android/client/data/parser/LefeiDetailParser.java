/*
 * Turns a <VideoDetail> XML document into a LefeiDetail holding a version, a DataResult, primary
 * and secondary video abstracts, and groups of Content items. The public methods stream a file or
 * an HTTP response into a UTF-8 pull parser. ParseByPull keeps one open object per level and
 * attaches each to its parent when the matching end tag arrives. The DOM methods load a Document
 * through XmlUtil and take the first match of each section, and only this path rejects a result
 * code other than "0". The inherited parse*Element and parse*ByPull helpers build each section
 * object.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.LefeiDetail;
import com.mirono.android.client.data.model.common.Content;
import com.mirono.android.client.data.model.common.ContentGroup;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.SecondaryVideoAbstract;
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

public class LefeiDetailParser extends CommonParser {
	/********************* Public **********************/
	public LefeiDetail ParseFile(File file){
		return ParseFileByPull(file);
	}
	public LefeiDetail ParseUrl(String url,Context context){
		return ParseUrlByPull(url,context);
	}
	
	/********************* DOM *************************/
	public LefeiDetail ParseFileByDom(File file){
		Document dom = XmlUtil.ReadFile(file);
		if (dom == null) {
			return null;
		}
		return ParseByDom(dom);
	}
	public LefeiDetail ParseUrlByDom(String url){
		Document dom = XmlUtil.ReadUrl(url);
		if (dom == null) {
			return null;
		}
		return ParseByDom(dom);
	}
	
	/********************* PULL ************************/
	private  LefeiDetail parseLefeiDetailAttributes(XmlPullParser parser) {
		int attrCount = 0;
		LefeiDetail ld = new LefeiDetail();
		attrCount = parser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = parser.getAttributeName(i);
			if ( attrName.equals("version")) {
				ld.version = parser.getAttributeValue(i);
			}
		}
		return ld;
	}
	
	public LefeiDetail ParseFileByPull(File file){
		LefeiDetail ld = null;
		// try-with-resources closes the file stream on every exit, including when an exception is
		// thrown.
		try (InputStream in = new FileInputStream(file)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			ld = ParseByPull(parser);
			return ld;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public LefeiDetail ParseUrlByPull(String url,Context context){
		LefeiDetail ld = null;
		HttpUtil httpUtil  = new HttpUtil(context);
		InputStream in = null;
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			if (in == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			ld = ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}finally {
			httpUtil.closeInputStream(in);
		}
		return ld;
	}
	
	/********************* Private *************************/
	private LefeiDetail ParseByDom(Document dom){
		LefeiDetail ld = new LefeiDetail();
		Element root = dom.getDocumentElement();
		if (!root.getTagName().equals("VideoDetail")) {
			return null;
		}
		// Under the DOM standard, getAttribute returns an empty string when version is absent.
		ld.version = root.getAttribute("version");
		NodeList nl = root.getElementsByTagName("DataResult");
		// A document without <DataResult> is rejected entirely.
		if ( nl == null || nl.getLength() <= 0 ) {
			return null;
		}
		Element el = (Element)nl.item(0);
		ld.dataResult = parseDataResultElement(el);
		// Any result code other than "0" discards everything parsed so far. For example,
		// resultCode "1" makes the method return null.
		if (!ld.dataResult.resultCode.equals("0")) {
			return null;
		}
		// Only the first <VideoAbstract> found anywhere under the root is used, and the same holds
		// for SecondaryVideoAbstract below.
		nl = root.getElementsByTagName("VideoAbstract");
		if ( nl != null && nl.getLength() > 0) {
			el = (Element)nl.item(0);
			ld.videoAbstract = parseVideoAbstractElement(el);			
		}
		nl = root.getElementsByTagName("SecondaryVideoAbstract");
		if ( nl != null && nl.getLength() > 0) {
			el = (Element)nl.item(0);
			ld.secondaryVideoAbstract = parseSecondaryVideoAbstractElement(el);			
		}
		nl = root.getElementsByTagName("ContentGroupArray");
		if ( nl != null && nl.getLength() > 0) {
			el = (Element)nl.item(0);
			// Groups are found at any depth under the first <ContentGroupArray>.
			NodeList subNL = el.getElementsByTagName("ContentGroup");
			if (subNL != null && subNL.getLength() > 0) {
				ld.contentGroupArray = new ArrayList<ContentGroup>();
				for(int i = 0; i < subNL.getLength(); i++) {
					ContentGroup contentGroup ;
					Element ele = (Element)subNL.item(i);
					contentGroup = parseContentGroupElement(ele);
					// Each group reads the Content elements of its first <ContentArray>. A group
					// without one is still added, with contentArray left as the group helper set
					// it.
					NodeList contentArrayNL = ele.getElementsByTagName("ContentArray");
					if ( contentArrayNL != null && contentArrayNL.getLength() > 0) {
						Element subEL = (Element) contentArrayNL.item(0);
						NodeList contentNL = subEL.getElementsByTagName("Content");
						if ( contentNL != null && contentNL.getLength() > 0 ) {
							contentGroup.contentArray = new ArrayList<Content>();
							for (int j = 0; j < contentNL.getLength(); j++) {
								Element element = (Element) contentNL.item(j);
								contentGroup.contentArray.add(parseContentElement(element));
							}
						}
					}
					ld.contentGroupArray.add(contentGroup);
				}
			}
		}
		return ld;
	}
	
	private LefeiDetail ParseByPull(XmlPullParser parser){
		LefeiDetail ld = null;
		DataResult dataResult = null;
		VideoAbstract videoAbstract = null;
		SecondaryVideoAbstract secondaryVideoAbstract = null;
		ArrayList<ContentGroup> contentGroupArray = null;
		ContentGroup contentGroup = null;
		ArrayList<Content> contentArray = null;
		Content content = null;
		// <Name> appears both in <VideoAbstract> and in <Content>
		boolean inVideoAbstract = false;
		boolean inContent = false;
		try {
			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
				case XmlPullParser.START_DOCUMENT:	
					break;
				case XmlPullParser.START_TAG:	
					String startTag = parser.getName();
					// the root element must be <VideoDetail>
					if(!"VideoDetail".equals(startTag)) {
						if (parser.getDepth() == 1) {
							return null;
						}
					}
					if("VideoDetail".equals(startTag)) {
						ld = parseLefeiDetailAttributes(parser);
					}else if("DataResult".equals(startTag)) {
						// Each section object is created at its start tag and filled by the child
						// tags that follow. It is attached to ld only when its end tag is seen.
						dataResult = parseDataResultByPull(parser);
					}else if("ResultText".equals(startTag)) {
						dataResult.resultText = parser.nextText();
					}else if("VideoAbstract".equals(startTag)) {
						inVideoAbstract = true;
						videoAbstract  = parseVideoAbstractByPull(parser);
					}else if("Name".equals(startTag) && inVideoAbstract) {
						videoAbstract.name = parser.nextText();
					}else if("ThemeType".equals(startTag)) {
						// ThemeType through Description are matched by name alone, whatever
						// element encloses them, so each needs an earlier <VideoAbstract> to have
						// created videoAbstract.
						videoAbstract.themeType = parser.nextText();
					}else if("Feature".equals(startTag)) {
						videoAbstract.feature = parser.nextText();
					}else if("Actors".equals(startTag)) {
						videoAbstract.actors = parser.nextText();
					}else if("Director".equals(startTag)) {
						videoAbstract.director = parser.nextText();
					}else if("Introduction".equals(startTag)) {
						videoAbstract.introduction = parser.nextText();
					}else if("Description".equals(startTag)) {
						videoAbstract.description = parser.nextText();
					}else if("SecondaryVideoAbstract".equals(startTag)) {
						// EnglishName and Company are likewise written to the last
						// SecondaryVideoAbstract started.
						secondaryVideoAbstract = parseSecondaryVideoAbstractByPull(parser);
					}else if("EnglishName".equals(startTag)) {
						secondaryVideoAbstract.englishName = parser.nextText();
					}else if("Company".equals(startTag)) {
						secondaryVideoAbstract.company = parser.nextText();
					}
					else if("ContentGroupArray".equals(startTag)) {
						contentGroupArray = new ArrayList<ContentGroup>();
					}else if("ContentGroup".equals(startTag)) {
						// GroupName and the closing tags below act on the group most recently
						// started.
						contentGroup = parseContentGroupByPull(parser);
					}else if("GroupName".equals(startTag)) {
						contentGroup.groupName = parser.nextText();
					}else if("ContentArray".equals(startTag)) {
						contentArray = new ArrayList<Content>();
					}else if("Content".equals(startTag)) {
						inContent = true;
						content = parseContentByPull(parser);
					}else if("Name".equals(startTag)) {
						if (inContent) {
							content.name = parser.nextText();
						}
					}
					break;
				case XmlPullParser.END_TAG:	
					String endTag = parser.getName();
					// A Content is appended only at its end tag, after its Name child has been
					// read into it.
					if("Content".equals(endTag)) {
						inContent = false;
						contentArray.add(content);
					}else if("ContentArray".equals(endTag)) {
						// When </ContentArray> arrives, the current list is handed to the current
						// group. A new <ContentArray> then starts a fresh list.
						contentGroup.contentArray = contentArray;
					}else if("ContentGroup".equals(endTag)) {
						contentGroupArray.add(contentGroup);
					}else if("ContentGroupArray".equals(endTag)) {
						ld.contentGroupArray = contentGroupArray;
					}else if("SecondaryVideoAbstract".equals(endTag)) {
						ld.secondaryVideoAbstract = secondaryVideoAbstract;
					}else if("VideoAbstract".equals(endTag)) {
						inVideoAbstract = false;
						ld.videoAbstract = videoAbstract;
					}else if("DataResult".equals(endTag)) {
						ld.dataResult = dataResult;
					}
					break;
				case XmlPullParser.END_DOCUMENT:	 
					break;
				}
				// next() moves past the END_TAG that nextText left the parser on, so the same tag
				// is not handled twice.
				eventType = parser.next();
			}
			// Unlike the DOM path, the result code is not checked. A <VideoDetail version="2"/>
			// root alone yields a LefeiDetail whose only value read is version "2".
			return ld;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
