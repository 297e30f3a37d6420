/*
 * Holds the XML names for a VideoDetail response and writes its DataResult status element. It
 * extends TV2Mobile, and its static writer relies on the static generateAttrs and
 * generateCDATANode helpers available from there. Most video field names are protected so the list
 * subclasses can reuse them, while the root, result and Name constants stay private to this class.
 */
package com.mirono.epg.vurcserver.dataconvert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlSerializer;

public class TV2MobileMovieDetail extends TV2Mobile {

	private static final String TAG = "TV2MobileMovieDetail";
	
	private static final String ROOT_NODE = "VideoDetail";
	
	private static final String DATA_RESULT = "DataResult";
	private static final String RESULT_CODE = "resultCode";
	private static final String RESULT_TEXT = "ResultText";
	
	/**
	 * Attribute names for a VideoAbstract element, shared with subclasses through protected
	 * access.
	 */
	protected static final String VIDEO_ABSTRACT = "VideoAbstract";
	protected static final String VIDEO_ID = "videoId";
	protected static final String VIDEO_TYPE = "videoType";
	protected static final String DURATION = "duration";
	protected static final String EPISOD_COUNT = "episodCount";
	protected static final String HD = "hd";
	protected static final String LANGUAGE = "language";
	protected static final String AREA = "area";
	protected static final String YEAR = "year";
	protected static final String RATING = "rating";
	protected static final String DETAIL_URL = "detailUrl";
	protected static final String POSTER_URL = "posterUrl";
	protected static final String BIG_POSTER_URL = "bigPosterUrl";
	protected static final String DEFAULT_PLAY_URL = "defaultPlayUrl";
	protected static final String FID = "fid";
	
	/**
	 * Private, unlike its neighbours, so each subclass that writes a Name child must declare its
	 * own.
	 */
	private static final String NAME = "Name";
	protected static final String THEME_TYPE = "ThemeType";
	protected static final String FEATURE = "Feature";
	protected static final String ACTORS = "Actors";
	protected static final String DIRECTOR = "Director";
	protected static final String INTRODUCTION = "Introduction";
	protected static final String DESCRIPTION = "Description";
	
	/**
	 * Follows the sequence XmlSerializer requires: startTag, attributes, CDATA child, endTag.
	 * Because it is private and static, subclasses cannot see it, and each keeps its own copy.
	 */
	private static void generateDataResultNode(XmlSerializer xmlSerializer,
			String namespace) throws IllegalArgumentException,
			IllegalStateException, IOException {
		xmlSerializer.startTag(namespace, DATA_RESULT);
		List<NameValuePair> DataResultAttrs = new ArrayList<NameValuePair>();
		// resultCode is the only attribute and its value is the empty string, so the written
		// element carries the attribute name with no content.
		DataResultAttrs.add(new BasicNameValuePair(RESULT_CODE,""));
		generateAttrs(namespace, xmlSerializer, DataResultAttrs);
		generateCDATANode(namespace, xmlSerializer, RESULT_TEXT,"");
		xmlSerializer.endTag(namespace, DATA_RESULT);
	}
	
}
