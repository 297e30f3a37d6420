/*
 * Turns an XML reply listing video states into an OnlineStateInfo, reading either a caller's
 * stream or the body of an HTTP POST with the Android pull parser. ParseUrl and ParseUrlByPull
 * post to the URL through HttpUtil, pass the stream to ParseByPull and close it through HttpUtil.
 * ParseInputStreamByPull does the same for a stream it is given. ParseByPull keeps the current
 * DataResult, list and VideoState in locals and attaches each one to the result at its end tag;
 * failures are printed and reported as null.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.VideoState;
import com.mirono.android.client.data.model.controller.OnlineStateInfo;
import com.mirono.android.client.UpAndAu.util.HttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析视频在线状态
 * 
 * 
 */
public class OnlineStateInfoParser extends CommonParser {

    public OnlineStateInfo ParseUrl(String url, Context context) {
	return ParseUrlByPull(url, context);
    }

    public OnlineStateInfo ParseInputStreamByPull(InputStream in) {
	OnlineStateInfo onlineStateInfo = null;

	try {
	    XmlPullParser parser = Xml.newPullParser();
	    parser.setInput(in, "utf-8");
	    onlineStateInfo = ParseByPull(parser);
	    in.close();

	} catch (XmlPullParserException e1) {
	    e1.printStackTrace();
	    return null;
	} catch (IOException e2) {
	    e2.printStackTrace();
	    return null;
	} finally {
	    if (in != null) {
		try {
		    in.close();
		} catch (IOException e) {
		    e.printStackTrace();
		}
	    }
	}

	return onlineStateInfo;
    }

    public OnlineStateInfo ParseUrlByPull(String url, Context context) {
	OnlineStateInfo info = null;
	InputStream in = null;
	HttpUtil httpUtil = new HttpUtil(context);
	try {

	    in = httpUtil.doPost(url, "", -1, -1, null);
	    // A null stream from HttpUtil ends the call with null before any parsing; the finally
	    // block still runs.
	    if (in == null) {
		return null;
	    }
	    XmlPullParser parser = Xml.newPullParser();
	    parser.setInput(in, "utf-8");
	    info = ParseByPull(parser);

	} catch (XmlPullParserException e1) {
	    e1.printStackTrace();
	    return null;
	} finally {
	    // Runs on every exit, including the early null return and parse errors, so the response
	    // stream is always handed back to HttpUtil for closing.
	    httpUtil.closeInputStream(in);
	}
	return info;
    }

    public OnlineStateInfo ParseByPull(XmlPullParser parser) {

	OnlineStateInfo onlineStateInfo = null;

	DataResult dataResult = null;

	ArrayList<VideoState> videoStateArray = null;

	VideoState videoState = null;

	String tagName = "";

	try {
	    for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
		switch (eventType) {

		case XmlPullParser.START_TAG:

		    tagName = parser.getName();
		    // Nothing is built until a VideoStateResult start tag appears; until then every other
		    // tag is skipped.
		    if ("VideoStateResult".equals(tagName)) {

			onlineStateInfo = new OnlineStateInfo();

		    }

		    if (onlineStateInfo != null) {

			if ("DataResult".equals(tagName)) {
			    dataResult = parseDataResultByPull(parser);
			} else if ("ResultText".equals(tagName)) {
			    // nextText leaves the parser on the ResultText end tag, and the loop's next()
			    // moves past it, so that end tag never reaches the END_TAG branch.
			    dataResult.resultText = parser.nextText();
			} else if ("VideoStateArray".equals(tagName)) {
			    videoStateArray = new ArrayList<VideoState>();
			} else if ("VideoState".equalsIgnoreCase(tagName)) {
			    videoState = parseVideoStateByPull(parser);
			}
		    }
		    break;
		case XmlPullParser.END_TAG:
		    tagName = parser.getName();
		    if ("VideoState".equalsIgnoreCase(tagName)) {
			// Each VideoState end tag appends the most recently parsed state, so the list keeps
			// document order.
			videoStateArray.add(videoState);
		    } else if ("VideoStateArray".equals(tagName)) {
			onlineStateInfo.setVideoStateArray(videoStateArray);
		    } else if ("DataResult".equals(tagName)) {
			onlineStateInfo.setDataResult(dataResult);
		    }

		    break;
		}

	    }
	} catch (XmlPullParserException e1) {
	    e1.printStackTrace();
	    return null;
	} catch (IOException e2) {
	    e2.printStackTrace();
	    return null;
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
	return onlineStateInfo;
    }

    /**
     * Reads only the attributes of the current VideoState start tag and does not move the parser.
     * For example, mid="12" stateCode="1" gives mid 12 and stateCode "1". Unknown attributes are
     * skipped, and a missing one leaves its field at the VideoState default.
     */
    public VideoState parseVideoStateByPull(XmlPullParser parser) {

	int attrCount = 0;
	String attrName = null;

	VideoState videoState = new VideoState();
	attrCount = parser.getAttributeCount();
	for (int i = 0; i < attrCount; i++) {
	    attrName = parser.getAttributeName(i);
	    if (attrName.equals("mid")) {
		videoState.setMid(Integer.parseInt(parser.getAttributeValue(i)));
	    } else if (attrName.equals("stateCode")) {
		videoState.setStateCode(parser.getAttributeValue(i));
	    }
	}

	return videoState;

    }

}
