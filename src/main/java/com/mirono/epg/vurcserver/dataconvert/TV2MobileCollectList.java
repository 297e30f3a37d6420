/*
 * Declares the XML names for a paged Category response and writes its DataResult status element
 * through an XmlSerializer. That response has page attributes, a DataResult block, and
 * sub-category and video abstract arrays. The class builds on TV2MobileMovieDetail. Its writer
 * calls generateAttrs and generateCDATANode unqualified from a static method, so those helpers
 * must be static members it inherits. Each element is written in the order start tag, attribute
 * list, CDATA child, end tag.
 */
package com.mirono.epg.vurcserver.dataconvert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlSerializer;

/**
 * Most of the video field names are redeclared here as private constants. Inside this class they
 * hide the protected ones inherited from TV2MobileMovieDetail, so changing a parent value does not
 * affect code here.
 */
public class TV2MobileCollectList extends TV2MobileMovieDetail {

	private static final String TAG = "TV2MobileCollectList";
	
	/**
	 * Same root element name as TV2MobileMovieList.
	 */
	private static final String ROOT_NODE = "Category";
	private static final String VERSION = "version";
	private static final String PAGE_INDEX = "pageIndex";
	private static final String PAGE_SIZE = "pageSize";
	private static final String PAGE_COUNT = "pageCount";
	private static final String SUB_PAGE_SIZE = "subPageSize";
	
	private static final String DATA_RESULT = "DataResult";
	private static final String RESULT_CODE = "resultCode";
	private static final String RESULT_TEXT = "ResultText";
	
	private static final String SUB_CATEGORY_ABSTRACT_ARRAY = "SubCategoryAbstractArray";
	
	private static final String VIDEO_ABSTRACT = "VideoAbstract";
	private static final String VIDEO_ID = "videoId";
	private static final String VIDEO_TYPE = "videoType";
	private static final String DURATION = "duration";
	private static final String EPISOD_COUNT = "episodCount";
	private static final String HD = "hd";
	private static final String LANGUAGE = "language";
	private static final String AREA = "area";
	private static final String YEAR = "year";
	private static final String RATING = "rating";
	private static final String DETAIL_URL = "detailUrl";
	private static final String POSTER_URL = "posterUrl";
	private static final String BIG_POSTER_URL = "bigPosterUrl";
	private static final String DEFAULT_PLAY_URL = "defaultPlayUrl";
	private static final String FID = "fid";
	
	/**
	 * Declared here because the parent's NAME is private and cannot be inherited.
	 */
	private static final String NAME = "Name";
	private static final String THEME_TYPE = "ThemeType";
	private static final String FEATURE = "Feature";
	private static final String ACTORS = "Actors";
	private static final String DIRECTOR = "Director";
	private static final String INTRODUCTION = "Introduction";
	private static final String DESCRIPTION = "Description";
	
	private static final String VIDEO_ABSTRACT_ARRAY = "VideoAbstractArray";
	
	/**
	 * Writes one DataResult element with an empty resultCode attribute and an empty ResultText
	 * CDATA child. The parameters come as (serializer, namespace), the reverse of the helpers it
	 * calls.
	 */
	private static void generateDataResultNode(XmlSerializer xmlSerializer,
			String namespace) throws IllegalArgumentException,
			IllegalStateException, IOException {
		xmlSerializer.startTag(namespace, DATA_RESULT);
		// A fresh list is built per call and handed to generateAttrs right after startTag and
		// before any child, because XmlSerializer rejects attributes once element content has
		// begun.
		List<NameValuePair> DataResultAttrs = new ArrayList<NameValuePair>();
		DataResultAttrs.add(new BasicNameValuePair(RESULT_CODE,""));
		generateAttrs(namespace, xmlSerializer, DataResultAttrs);
		generateCDATANode(namespace, xmlSerializer, RESULT_TEXT,"");
		xmlSerializer.endTag(namespace, DATA_RESULT);
	}
	
}
