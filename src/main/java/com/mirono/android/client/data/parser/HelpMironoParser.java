/*
 * Reads help text from an XML file, a URL or a caller's stream. The public entry points use the
 * pull path, which decodes the input as UTF-8 and walks it with ParseByPull to build a HelpMirono.
 * The DOM path loads a Document through XmlUtil and lets ParseByDom copy one text value into an
 * AboutMirono. Every method reports failure by returning null after printing any caught exception.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.AboutMirono;
import com.mirono.android.client.data.model.HelpMirono;
import com.mirono.android.client.UpAndAu.util.HttpUtil;
import com.mirono.android.client.util.xml.XmlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads help text from XML. The pull methods expect a <Help> root. The DOM methods expect an
 * <AboutMirono> root and return an AboutMirono instead.
 */
public class HelpMironoParser {
	/********************* Public **********************/
	public HelpMirono ParseFile(File file){
		// Both public entry points go through the pull path, so they yield a HelpMirono and never
		// the AboutMirono that the DOM methods give.
		return ParseFileByPull(file);
	}
	public HelpMirono ParseUrl(String url,Context context){
		return ParseUrlByPull(url,context);
	}
	
	/********************* DOM *************************/
	public AboutMirono ParseFileByDom(File file){
		// A null Document from XmlUtil ends the parse with null before any tag check.
		Document dom = XmlUtil.ReadFile(file);
		if (dom == null) {
			return null;
		}
		return ParseByDom(dom);
	}
	public AboutMirono ParseUrlByDom(String url){
		Document dom = XmlUtil.ReadUrl(url);
		if (dom == null) {
			return null;
		}
		return ParseByDom(dom);
	}
	
	/********************* PULL ************************/
	public HelpMirono ParseFileByPull(File file){
		HelpMirono help = null;
		try {
			// The stream is closed after ParseByPull returns. An IOException from opening or
			// closing, or an XmlPullParserException from setInput, is printed and the method
			// returns null.
			InputStream in = new FileInputStream(file);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			help = ParseByPull(parser);
			in.close();
			return help;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public HelpMirono ParseUrlByPull(String url,Context context){
		HelpMirono help = null;
		InputStream in = null;
		HttpUtil httpUtil  = new HttpUtil(context);
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			if (in == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			help = ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}finally {
			// Because this sits in finally, closeInputStream is reached on every exit, including
			// the early return where in is still null.
			httpUtil.closeInputStream(in);
		}
		return help;
	}
	/**
	 * The caller supplies the stream, and it is closed here once parsing succeeds.
	 */
	public HelpMirono ParseInByPull(InputStream in){
		HelpMirono help = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			help = ParseByPull(parser);
			in.close();
			return help;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/********************* Private *************************/
	private AboutMirono ParseByDom(Document dom){
		AboutMirono about = new AboutMirono();
		Element root = dom.getDocumentElement();
		// A root other than <AboutMirono> gives null, and the AboutMirono built above is dropped.
		if (!root.getTagName().equals("AboutMirono")) {
			return null;
		}
		// Only the Introduction value is read from the root.
		about.Introduction = XmlUtil.getTextValue(root, "Introduction");
		return about;
	}
	
	/**
	 * Returns null when the root is not <Help>, when no <Introduction> occurs, or on error. With
	 * several <Introduction> elements the last one wins, because each one creates a new HelpMirono.
	 */
	private HelpMirono ParseByPull(XmlPullParser parser){
		HelpMirono help = null;
		try {
			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
				case XmlPullParser.START_DOCUMENT:	
					break;
				case XmlPullParser.START_TAG:	
					String startTag = parser.getName();
					// the root element must be <Help>
					if(!"Help".equals(startTag)) {
						// Depth 1 is the root element, so only a wrong root ends the parse; nested
						// tags with other names pass through. For
						// <Help><Introduction>Hi</Introduction></Help>, Help has depth 1 and
						// Introduction has depth 2.
						if (parser.getDepth() == 1) {
							return null;
						}
					}
					if("Introduction".equals(startTag)) {
						help = new HelpMirono();
						// nextText reads the element's text and leaves the parser on its END_TAG,
						// so the next() below steps past the element.
						help.Introduction = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:	
					startTag = parser.getName();
					break;
				case XmlPullParser.END_DOCUMENT:	 
					break;
				}
				eventType = parser.next();
			}
			return help;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
