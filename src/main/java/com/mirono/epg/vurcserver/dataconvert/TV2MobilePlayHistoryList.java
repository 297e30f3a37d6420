/*
 * Declares the XML names for a paged PlayRecords response and writes two of its elements: the
 * DataResult status and a Content entry. In that response a RecordsArray holds Record entries
 * built from Content and PlayInfo parts. Both writers follow one sequence on an XmlSerializer:
 * start tag, an attribute list given to the inherited static generateAttrs, a CDATA child via
 * generateCDATANode, then the matching end tag. Every value they write is the empty string.
 */
package com.mirono.epg.vurcserver.dataconvert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlSerializer;

public class TV2MobilePlayHistoryList extends TV2MobileMovieDetail {
	
	private static final String TAG = "TV2MobilePlayHistoryList";
	
	private static final String ROOT_NODE = "PlayRecords";
	private static final String VERSION = "version";
	private static final String PAGE_INDEX = "pageIndex";
	private static final String COUNT = "count";
	private static final String PAGE_SIZE = "pageSize";
	private static final String PAGE_URL = "pageUrl";
	
	private static final String DATA_RESULT = "DataResult";
	private static final String RESULT_CODE = "resultCode";
	private static final String RESULT_TEXT = "ResultText";
	
	private static final String RECORDS_ARRAY = "RecordsArray";
	
	private static final String RECORD = "Record";
	private static final String CONTENT = "Content";
	private static final String PALY_URL_URL = "playUrlUrl";
	private static final String CONTENT_FILEID = "contentFileId";
	private static final String CONTENT_SIZE = "contentSize";
	/**
	 * Hides the protected DURATION of TV2MobileMovieDetail within this class; both hold the text
	 * duration.
	 */
	private static final String DURATION = "duration";
	private static final String CONTENT_INDEX = "contentIndex";
	private static final String BIT_RATE = "bitRate";
	private static final String FORMAT = "format";
	/**
	 * Needed locally because the parent's NAME is private.
	 */
	private static final String NAME = "Name";
	
	private static final String PLAY_INFO = "PlayInfo";
	private static final String LAST_TIME = "lastTime";
	private static final String PLAY_PROGRESS = "playProgress";
	private static final String DEVICE_TYPE = "deviceType";
		
	/**
	 * Same DataResult writer as in the other classes: an empty resultCode attribute, then an empty
	 * ResultText CDATA child.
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

	/**
	 * Writes one Content element with seven empty-valued attributes, followed by an empty Name
	 * CDATA child.
	 */
	private static void generateContentNode(XmlSerializer xmlSerializer,
			String namespace) throws IllegalArgumentException,
			IllegalStateException, IOException {
		xmlSerializer.startTag(namespace, CONTENT);
		// List order sets the order in which the seven attributes reach generateAttrs: playUrlUrl,
		// contentFileId, contentSize, duration, contentIndex, bitRate, format.
		List<NameValuePair> ContentAttrs = new ArrayList<NameValuePair>();
		ContentAttrs.add(new BasicNameValuePair(PALY_URL_URL,""));
		ContentAttrs.add(new BasicNameValuePair(CONTENT_FILEID,""));
		ContentAttrs.add(new BasicNameValuePair(CONTENT_SIZE,""));
		ContentAttrs.add(new BasicNameValuePair(DURATION,""));
		ContentAttrs.add(new BasicNameValuePair(CONTENT_INDEX,""));
		ContentAttrs.add(new BasicNameValuePair(BIT_RATE,""));
		ContentAttrs.add(new BasicNameValuePair(FORMAT,""));
		generateAttrs(namespace, xmlSerializer, ContentAttrs);
		// The Name child must come after generateAttrs, since XmlSerializer allows no attribute
		// once a child has been started.
		generateCDATANode(namespace, xmlSerializer, NAME,"");		
		xmlSerializer.endTag(namespace, CONTENT);
	}
}
