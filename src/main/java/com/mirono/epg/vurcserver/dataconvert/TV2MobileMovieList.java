/*
 * Declares the XML names for a paged Category listing with sub-category and video abstract arrays,
 * and writes the DataResult status element via XmlSerializer. Video field names are not redeclared
 * here; they come from TV2MobileMovieDetail's protected constants.
 */
package com.mirono.epg.vurcserver.dataconvert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlSerializer;

public class TV2MobileMovieList extends TV2MobileMovieDetail {
	
	private static final String TAG = "TV2MobileMovieList";
	
	/**
	 * Shares the Category root element name with TV2MobileCollectList.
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
	
	private static final String VIDEO_ABSTRACT_ARRAY = "VideoAbstractArray";
		
	/**
	 * Mirrors the parent's private copy. It starts DataResult, adds the empty resultCode attribute
	 * before any child, writes ResultText as CDATA, then closes with the same namespace and name.
	 */
	private static void generateDataResultNode(XmlSerializer xmlSerializer,
			String namespace) throws IllegalArgumentException,
			IllegalStateException, IOException {
		xmlSerializer.startTag(namespace, DATA_RESULT);
		List<NameValuePair> DataResultAttrs = new ArrayList<NameValuePair>();
		DataResultAttrs.add(new BasicNameValuePair(RESULT_CODE,""));
		generateAttrs(namespace, xmlSerializer, DataResultAttrs);
		generateCDATANode(namespace, xmlSerializer, RESULT_TEXT,"");
		xmlSerializer.endTag(namespace, DATA_RESULT);
	}

}
