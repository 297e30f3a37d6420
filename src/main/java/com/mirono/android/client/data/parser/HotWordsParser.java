/*
 * Builds a HotWords list of words from XML whose root is <HotWords>, each word being the text of a
 * <Word> element. The public methods stream a file or an HTTP response into a UTF-8 pull parser
 * and let ParseByPull collect the words. The DOM methods load a Document through XmlUtil and use
 * ParseByDom. The two paths differ on an empty list: DOM still returns a HotWords, while pull
 * returns null.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.HotWords;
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

public class HotWordsParser extends CommonParser {
	/********************* Public **********************/
	public HotWords ParseFile(File file){
		// Public parsing always takes the pull path.
		return ParseFileByPull(file);
	}
	public HotWords ParseUrl(String url,Context context){
		return ParseUrlByPull(url,context);
	}
	
	/********************* DOM *************************/
	public HotWords ParseFileByDom(File file){
		Document dom = XmlUtil.ReadFile(file);
		if (dom == null) {
			return null;
		}
		return ParseByDom(dom);
	}
	public HotWords ParseUrlByDom(String url){
		Document dom = XmlUtil.ReadUrl(url);
		if (dom == null) {
			return null;
		}
		return ParseByDom(dom);
	}
	
	/********************* PULL ************************/
	public HotWords ParseFileByPull(File file){
		HotWords hw = null;
		try {
			// The stream is closed after a successful parse. Any IOException or
			// XmlPullParserException caught here is printed and the method returns null.
			InputStream in = new FileInputStream(file);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			hw = ParseByPull(parser);
			in.close();
			return hw;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public HotWords ParseUrlByPull(String url,Context context){
		HotWords hw = null;
		InputStream in = null;
		HttpUtil httpUtil  = new HttpUtil(context);
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			if (in == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			hw = ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}finally {
			httpUtil.closeInputStream(in);
		}
		return hw;
	}
	
	/********************* Private *************************/
	private HotWords ParseByDom(Document dom){
		HotWords hw = new HotWords();
		Element root = dom.getDocumentElement();
		// A wrong root gives null even though a HotWords was already created.
		if (!root.getTagName().equals("HotWords")) {
			return null;
		}
		// getElementsByTagName finds <Word> at any depth below the root, in document order. When
		// there is none, wordArray keeps whatever HotWords set it to.
		NodeList nl = root.getElementsByTagName("Word");
		if (nl != null && nl.getLength() > 0) {
			hw.wordArray = new ArrayList<String>();
			for (int i = 0; i < nl.getLength(); i++) {
				Element ele = (Element) nl.item(i);
				// getTextContent joins the text of all descendants, so markup nested inside a
				// <Word> is flattened into one string.
				String word = ele.getTextContent();
				hw.wordArray.add(word);
			}
		}
		return hw;
	}
	
	private HotWords ParseByPull(XmlPullParser parser){
		HotWords hw = null;
		ArrayList<String> wordArray = null;
		String word = null;
		try {
			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
				case XmlPullParser.START_DOCUMENT:	
					break;
				case XmlPullParser.START_TAG:	
					String startTag = parser.getName();
					// the root element must be <HotWords>
					if(!"HotWords".equals(startTag)) {
						// Only a wrong tag at depth 1, the root, aborts the parse.
						if (parser.getDepth() == 1) {
							return null;
						}
					}
					if("HotWords".equals(startTag)) {
						// The root check guarantees this list exists before any <Word> is reached.
						wordArray = new ArrayList<String>();
					}else if("Word".equals(startTag)) {
						// For an empty <Word/>, nextText returns an empty string, which is added
						// as a word.
						word = parser.nextText();
						if (word != null) {
							wordArray.add(word);
							word = null;
						}
					}
					break;
				case XmlPullParser.END_TAG:	
					String endTag = parser.getName();
					if("HotWords".equals(endTag)) {
						// Only a non-empty list produces a result.
						// <HotWords><Word>a</Word><Word>b</Word></HotWords> gives [a, b], while
						// <HotWords/> leaves hw null, so the method returns null.
						if (wordArray.size() > 0) {
							hw = new HotWords();
							hw.wordArray = wordArray;
						} else {
							wordArray = null;
						}
					}
					break;
				case XmlPullParser.END_DOCUMENT:	 
					break;
				}
				eventType = parser.next();
			}
			return hw;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
