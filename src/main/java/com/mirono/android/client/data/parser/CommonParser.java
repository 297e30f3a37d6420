/*
 * Turns XML elements from the client's data responses into the common model objects, with two
 * families of methods for the two parser styles. The Element methods take a DOM node and fill a
 * new model from its attributes through XmlUtil.getAttribute, and from named child elements
 * through XmlUtil.getTextValue. The ByPull methods are called while an XmlPullParser sits on the
 * element's START_TAG, read that tag's attributes by name and never advance the parser. A
 * subclass's event loop, as in DataResultParser and FeedBackTypeParser, then handles child
 * elements such as ResultText or OptionText itself. parseSearchWordByPull is the exception: it
 * consumes events up to the element's end tag. The class has no fields, so one instance can serve
 * any number of parses.
 */
package com.mirono.android.client.data.parser;

import com.mirono.android.client.data.model.common.CategoryAbstract;
import com.mirono.android.client.data.model.common.Content;
import com.mirono.android.client.data.model.common.ContentGroup;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.Filter;
import com.mirono.android.client.data.model.common.Item;
import com.mirono.android.client.data.model.common.Option;
import com.mirono.android.client.data.model.common.PlayInfo;
import com.mirono.android.client.data.model.common.ResumeInfo;
import com.mirono.android.client.data.model.common.SecondaryVideoAbstract;
import com.mirono.android.client.data.model.common.VideoAbstract;
import com.mirono.android.client.util.xml.XmlUtil;

import java.io.IOException;

import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 公共解析Model的class
 */
public class CommonParser {

	/**
	 * 通过Element实例，获取VideoAbstract对象实例。
	 * 
	 * @param element
	 * @return
	 */
	public VideoAbstract parseVideoAbstractElement(Element element) {
		// Fills the attribute fields first, then the child-text fields, of a fresh VideoAbstract.
		// Only videoId goes through Integer.parseInt, so a value that is not a decimal integer,
		// such as "12a", throws NumberFormatException out of this method. Every other field keeps
		// the raw string, and currentEpisodCount is not set here, unlike in the pull variant.
		VideoAbstract videoAbstract = new VideoAbstract();
		// 获取VideoAbstract元素的属性
		videoAbstract.videoId =  Integer.parseInt(XmlUtil.getAttribute(element, "videoId"));
		videoAbstract.videoType  = XmlUtil.getAttribute(element, "videoType");
		videoAbstract.duration  = XmlUtil.getAttribute(element, "duration");
		videoAbstract.episodCount  = XmlUtil.getAttribute(element, "episodCount");
		videoAbstract.hd  = XmlUtil.getAttribute(element, "hd");
		videoAbstract.language  = XmlUtil.getAttribute(element, "language");
		videoAbstract.area  = XmlUtil.getAttribute(element, "area");
		videoAbstract.year  = XmlUtil.getAttribute(element, "year");
		videoAbstract.rating  = XmlUtil.getAttribute(element, "rating");
		videoAbstract.detailUrl  = XmlUtil.getAttribute(element, "detailUrl");
		videoAbstract.posterUrl   = XmlUtil.getAttribute(element, "posterUrl");
		videoAbstract.bigPosterUrl   = XmlUtil.getAttribute(element, "bigPosterUrl");
		videoAbstract.defaultPlayUrl   = XmlUtil.getAttribute(element, "defaultPlayUrl");
		// 获取VideoAbstract元素下子节点的文本值
		videoAbstract.name  = XmlUtil.getTextValue(element, "Name");
		videoAbstract.themeType  = XmlUtil.getTextValue(element, "ThemeType");
		videoAbstract.feature  = XmlUtil.getTextValue(element, "Feature");
		videoAbstract.actors  = XmlUtil.getTextValue(element, "Actors");
		videoAbstract.director  = XmlUtil.getTextValue(element, "Director");
		videoAbstract.introduction  = XmlUtil.getTextValue(element, "Introduction");
		videoAbstract.description  = XmlUtil.getTextValue(element, "Description");

		return videoAbstract;
	}

	/**
	 * 通过pull解析器，解释xml中的VideoAbstract元素插值videoAbstract对象实例
	 * 
	 * @param mPullParser
	 * @return VideoAbstract
	 */
	public VideoAbstract parseVideoAbstractByPull(XmlPullParser mPullParser) {
		// Reads only the attributes of the START_TAG the parser is on and never calls next(), so
		// the caller's position is unchanged. Child elements such as Name or Introduction are not
		// read. Attributes with other names are ignored, leaving those fields as VideoAbstract's
		// constructor sets them.
		String attributeName = null;
		VideoAbstract videoAbstract = new VideoAbstract();
		int attributeCount =0;
		
		// 获取VideoAbstract元素的属性
		attributeCount  = mPullParser.getAttributeCount();
		// Attribute indexes run from 0 to getAttributeCount()-1. If the parser is not on a
		// START_TAG, getAttributeCount() returns -1 and the loop body does not run.
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			//VideoId
			if(attributeName.equals("videoId")){
				// Same rule as the Element version: a non-numeric videoId throws
				// NumberFormatException.
				videoAbstract.videoId=(Integer.parseInt(mPullParser.getAttributeValue(i)));
			}
			//VideoType
			else if(attributeName.equals("videoType")){
				videoAbstract.videoType=mPullParser.getAttributeValue(i);
			}
			//Duration
			else if(attributeName.equals("duration")){
				videoAbstract.duration=mPullParser.getAttributeValue(i);
			}
			//EpisodCount
			else if(attributeName.equals("episodCount")){
				videoAbstract.episodCount=mPullParser.getAttributeValue(i);
			}
			//CurrentEpisodCount
			else if(attributeName.equals("currentEpisodCount")){
				// currentEpisodCount is read only by this pull variant; parseVideoAbstractElement
				// does not fill it.
				videoAbstract.currentEpisodCount=mPullParser.getAttributeValue(i);
			}
			//Hd
			else if(attributeName.equals("hd")){
				videoAbstract.hd=mPullParser.getAttributeValue(i);
			}
			//Language
			else if(attributeName.equals("language")){
				videoAbstract.language=mPullParser.getAttributeValue(i);
			}
			//Area
			else if(attributeName.equals("area")){
				videoAbstract.area=mPullParser.getAttributeValue(i);
			}
			//Year
			else if(attributeName.equals("year")){
				videoAbstract.year=mPullParser.getAttributeValue(i);
			}
			//Rating
			else if(attributeName.equals("rating")){
				videoAbstract.rating=mPullParser.getAttributeValue(i);
			}
			//DetailUrl
			else if(attributeName.equals("detailUrl")){
				videoAbstract.detailUrl=mPullParser.getAttributeValue(i);
			}
			//PosterUrl
			else if(attributeName.equals("posterUrl")){
				videoAbstract.posterUrl=mPullParser.getAttributeValue(i);
			}
			//BigPosterUrl
			else if(attributeName.equals("bigPosterUrl")){
				videoAbstract.bigPosterUrl=mPullParser.getAttributeValue(i);
			}
			//DefaultPlayUrl
			else if(attributeName.equals("defaultPlayUrl")){
				videoAbstract.defaultPlayUrl=mPullParser.getAttributeValue(i);
			}
		}

		return videoAbstract;
	}

	/**
	 * 通过Element实例，获取DataResult实例。
	 * 
	 * @param element
	 * @return
	 */
	public DataResult parseDataResultElement(Element element) {
		// resultCode is an attribute of the DataResult element and resultText the text of its
		// ResultText child; both stay strings.
		DataResult dataResult = new DataResult();
		dataResult.resultCode  =XmlUtil.getAttribute(element, "resultCode");
		dataResult.resultText  =XmlUtil.getTextValue(element, "ResultText");
		return dataResult;
	}

	/**
	 * 通过pull解析器，解释xml中的DataResult元素
	 * 
	 * @param mPullParser
	 * @return
	 */
	public DataResult parseDataResultByPull(XmlPullParser mPullParser) {
		// Only resultCode is read, because ResultText is a child element that comes after this
		// START_TAG. DataResultParser.ParseByPull and FeedBackTypeParser set resultText when their
		// loops reach that child.
		String attributeName = null;
		int attributeCount =0;
		DataResult dataResult = new DataResult();
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("resultCode")){
				dataResult.resultCode=mPullParser.getAttributeValue(i);
			}
		}

		return dataResult;
	}

	/**
	 * The search word of a SearchWord element: its own text, or the text of its ResultText child,
	 * which is where the DOM parsers read it. Leaves the parser on the SearchWord end tag.
	 */
	public String parseSearchWordByPull(XmlPullParser mPullParser)
			throws XmlPullParserException, IOException {
		// Starts as the empty string, which is what comes back when the element has neither a
		// child nor non-whitespace text, e.g. <SearchWord/> or <SearchWord>  </SearchWord>.
		String word = "";
		int eventType;
		// Each next() moves one event forward. The first END_TAG seen is SearchWord's own, because
		// nextText() below already consumes a child's end tag. Example:
		// <SearchWord><ResultText>tv</ResultText></SearchWord> gives START_TAG, nextText returns
		// "tv" and stops on </ResultText>, then next() returns </SearchWord> and the loop ends
		// with "tv".
		while ((eventType = mPullParser.next()) != XmlPullParser.END_TAG) {
			if (eventType == XmlPullParser.START_TAG) {
				// nextText() needs the child to hold only text; a nested element inside it makes
				// it throw XmlPullParserException. With several children, the last one's text
				// wins.
				word = mPullParser.nextText();
			} else if (!mPullParser.isWhitespace()) {
				// Whitespace-only text between tags is skipped so it cannot overwrite a word
				// already read from a child.
				word = mPullParser.getText();
			}
		}
		return word;
	}

	/**
	 * 通过Element实例，获取Content实例。
	 * 
	 * @param element
	 * @return
	 */
	public Content parseContentElement(Element element) {
		// Every Content field is copied as a plain string; name is the only value taken from a
		// child element rather than an attribute.
		Content content = new Content();
		
		content.playUrl =  XmlUtil.getAttribute(element, "playUrl");
		content.contentFileId =  XmlUtil.getAttribute(element, "contentFileId");
		content.contentSize =  XmlUtil.getAttribute(element, "contentSize");
		content.duration =  XmlUtil.getAttribute(element, "duration");
		content.contentIndex =  XmlUtil.getAttribute(element, "contentIndex");
		content.bitRate =  XmlUtil.getAttribute(element, "bitRate");
		content.format =  XmlUtil.getAttribute(element, "format");
		content.imageUrl =  XmlUtil.getAttribute(element, "imageUrl");
		content.name =  XmlUtil.getTextValue(element, "Name");

		return content;
	}
	
	/**
	 * Pull counterpart of parseContentElement. It reads the same eight attributes from the current
	 * START_TAG without moving the parser; the Name child is not read here.
	 */
	public Content parseContentByPull(XmlPullParser mPullParser) {
		String attributeName = null;
		int attributeCount =0;
		Content content = new Content();
		
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("playUrl")){
				content.playUrl=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("contentFileId")){
				content.contentFileId=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("contentSize")){
				content.contentSize=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("duration")){
				content.duration=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("contentIndex")){
				content.contentIndex=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("bitRate")){
				content.bitRate=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("format")){
				content.format=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("imageUrl")){
				content.imageUrl=mPullParser.getAttributeValue(i);
			}
		}

		return content;
	}
	
	/**
	 * groupCode comes from the attribute and groupName from the GroupName child element.
	 */
	public ContentGroup parseContentGroupElement(Element element) {
		ContentGroup cg = new ContentGroup();
		cg.groupCode = XmlUtil.getAttribute(element, "groupCode");
		cg.groupName = XmlUtil.getTextValue(element, "GroupName");
		return cg;
	}
	
	/**
	 * Reads only groupCode; GroupName is a child element and is not read here.
	 */
	public ContentGroup parseContentGroupByPull(XmlPullParser mPullParser){
		String attributeName = null;
		int attributeCount =0;
		ContentGroup cg = new ContentGroup();
		
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("groupCode")){
				cg.groupCode=mPullParser.getAttributeValue(i);
			}
		}

		return cg;
	}
	
	/**
	 * All three values are attributes, so this method and parsePlayInfoByPull fill the same
	 * fields.
	 */
	public PlayInfo parsePlayInfoElement(Element element) {
		PlayInfo playInfo = new PlayInfo();
		playInfo.lastTime = XmlUtil.getAttribute(element, "lastTime");
		playInfo.playProgress = XmlUtil.getAttribute(element, "playProgress");
		playInfo.deviceType = XmlUtil.getAttribute(element, "deviceType");

		return playInfo;
	}
	
	public PlayInfo parsePlayInfoByPull(XmlPullParser mPullParser){
		String attributeName = null;
		int attributeCount =0;
		PlayInfo playInfo = new PlayInfo();
		
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("lastTime")){
				playInfo.lastTime=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("playProgress")){
				playInfo.playProgress=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("deviceType")){
				playInfo.deviceType=mPullParser.getAttributeValue(i);
			}
		}

		return playInfo;
	}
	
	/**
	 * categoryId is parsed with Integer.parseInt and throws NumberFormatException for a
	 * non-numeric value. The pull variant instead maps an empty value to 0.
	 */
	public CategoryAbstract parseCategoryAbstractElement(Element element) {
		CategoryAbstract categoryAbstract = new CategoryAbstract();

		categoryAbstract.categoryId = Integer.parseInt(XmlUtil.getAttribute(
				element, "categoryId"));
		categoryAbstract.code = XmlUtil.getAttribute(element, "code");
		categoryAbstract.count = XmlUtil.getAttribute(element, "count");
		categoryAbstract.categoryUrl = XmlUtil.getAttribute(element,
				"categoryUrl");
		categoryAbstract.pageUrl = XmlUtil.getAttribute(element, "pageUrl");
		categoryAbstract.iconUrl = XmlUtil.getAttribute(element, "iconUrl");

		categoryAbstract.categoryName = XmlUtil.getTextValue(element,
				"CategoryName");
		categoryAbstract.categoryIntroduction = XmlUtil.getTextValue(element,
				"CategoryIntroduction");

		return categoryAbstract;
	}
	
	/**
	 * Attributes only; CategoryName and CategoryIntroduction are child elements and are not read
	 * here.
	 */
	public CategoryAbstract parseCategoryAbstractByPull(XmlPullParser mPullParser){
		String attributeName = null;
		int attributeCount =0;
		CategoryAbstract categoryAbstract = new CategoryAbstract();
		
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("categoryId")){
				String categoryId=mPullParser.getAttributeValue(i);
				
				// A null, empty or whitespace-only categoryId is stored as 0 instead of being
				// parsed, e.g. "" or "  " gives 0 while "15" gives 15. Other non-numeric text
				// still throws NumberFormatException.
				if(null !=categoryId && categoryId.trim().length()>0){
					categoryAbstract.categoryId=Integer.parseInt(categoryId);
				}else{
					categoryAbstract.categoryId=0;
				}
			}else if(attributeName.equals("code")){
				categoryAbstract.code=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("count")){
				categoryAbstract.count=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("categoryUrl")){
				categoryAbstract.categoryUrl=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("pageUrl")){
				categoryAbstract.pageUrl=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("iconUrl")){
				categoryAbstract.iconUrl=mPullParser.getAttributeValue(i);
			}
		}

		return categoryAbstract;
	}
	
	/**
	 * All four values are attributes, so parseResumeInfoByPull fills the same fields.
	 */
	public ResumeInfo parseResumeInfoElement(Element element) {
		ResumeInfo resumeInfo = new ResumeInfo();
		resumeInfo.contentFileId = XmlUtil.getAttribute(element,
				"contentFileId");
		resumeInfo.contentIndex = XmlUtil.getAttribute(element, "contentIndex");
		resumeInfo.playProgress = XmlUtil
				.getAttribute(element, "playProgress");
		resumeInfo.deviceType = XmlUtil.getAttribute(element, "deviceType");

		return resumeInfo;
	}
	
	public ResumeInfo parseResumeInfoByPull(XmlPullParser mPullParser){
		String attributeName = null;
		int attributeCount =0;
		ResumeInfo resumeInfo = new ResumeInfo();
		
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("contentFileId")){
				resumeInfo.contentFileId=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("contentIndex")){
				resumeInfo.contentIndex=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("playProgress")){
				resumeInfo.playProgress=mPullParser.getAttributeValue(i);
			}else if(attributeName.equals("deviceType")){
				resumeInfo.deviceType=mPullParser.getAttributeValue(i);
			}
		}
		return resumeInfo;
	}
	
	/**
	 * videoId is parsed to int and throws NumberFormatException when not numeric. releasedDate is
	 * an attribute; EnglishName and Company are child texts.
	 */
	public SecondaryVideoAbstract parseSecondaryVideoAbstractElement(Element element) {
		SecondaryVideoAbstract secondaryVideoAbstract = new SecondaryVideoAbstract();

		secondaryVideoAbstract.videoId = Integer.parseInt(XmlUtil.getAttribute(
				element, "videoId"));
		secondaryVideoAbstract.releasedDate = XmlUtil.getAttribute(element,
				"releasedDate");
		secondaryVideoAbstract.englishName = XmlUtil.getTextValue(element,
				"EnglishName");
		secondaryVideoAbstract.company = XmlUtil.getTextValue(element, "Company");

		return secondaryVideoAbstract;
	}
	
	/**
	 * Reads videoId and releasedDate only; EnglishName and Company are not read here, and a
	 * non-numeric videoId throws NumberFormatException.
	 */
	public SecondaryVideoAbstract parseSecondaryVideoAbstractByPull(XmlPullParser mPullParser){
		String attributeName = null;
		int attributeCount =0;
		SecondaryVideoAbstract secondaryVideoAbstract = new SecondaryVideoAbstract();
		
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("videoId")){
				secondaryVideoAbstract.videoId=(Integer.parseInt(mPullParser.getAttributeValue(i)));
			}else if(attributeName.equals("releasedDate")){
				secondaryVideoAbstract.releasedDate=mPullParser.getAttributeValue(i);
			}
		}

		return secondaryVideoAbstract;
	}
	
	
	/**
	 * code is an attribute and text comes from the Text child element.
	 */
	public Item parseItemElement(Element element) {
		Item item = new Item();
		item.code = XmlUtil.getAttribute(element, "code");
		item.text = XmlUtil.getTextValue(element, "Text");
		return item;
	}
	
	/**
	 * type is an attribute and name comes from the Name child element.
	 */
	public Filter parseFilterElement(Element element) {
		Filter filter = new Filter();
		filter.type  =XmlUtil.getAttribute(element, "type");
		filter.name  =XmlUtil.getTextValue(element, "Name");
		return filter;
	}
	
	
	
	/**
	 * Reads only the code attribute; the Text child is not read here.
	 */
	public Item parseItemByPull(XmlPullParser mPullParser){
		String attributeName = null;
		int attributeCount =0;
		Item item = new Item();
		
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("code")){
				item.code=mPullParser.getAttributeValue(i);
			}
		}
		
		return item;
	}
	
	/**
	 * Declares the pull exceptions but only reads the code attribute and never advances the
	 * parser. FeedBackTypeParser sets option.text later, from the OptionText child.
	 */
	public Option parseOptionByPull(XmlPullParser mPullParser) throws XmlPullParserException, IOException{
		Option option = new Option();
		
		String attributeName = null;
		int attributeCount =0;
		
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("code")){
				option.code=mPullParser.getAttributeValue(i);
			}
		}

		return option;
	}
	
	/**
	 * Reads only the type attribute; the Name child is not read here.
	 */
	public Filter parseFilterByPull(XmlPullParser mPullParser){
		String attributeName = null;
		int attributeCount =0;
		Filter filter = new Filter();
		
		attributeCount  = mPullParser.getAttributeCount();
		for(int i=0;i<attributeCount;i++){
			attributeName = mPullParser.getAttributeName(i);
			if(attributeName.equals("type")){
				filter.type=mPullParser.getAttributeValue(i);
			}
		}

		return filter;
	}
}
