/*
 * Fetches a login response over HTTP and pull-parses it into a LoginInfo, placing status fields on
 * the result and account fields on a nested UserInfo. ParseUrl delegates to ParseUrlByPull, which
 * owns the stream and closes it through HttpUtil, while ParseByPull maps the tags one by one and
 * turns any exception into null.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.LoginInfo;
import com.mirono.android.client.UpAndAu.util.HttpUtil;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoginInfoParser {
	
	public LoginInfo ParseUrl(String url, Context context) {
		return ParseUrlByPull(url, context);
	}
	
	public LoginInfo ParseUrlByPull(String url, Context context) {
		LoginInfo info = null;
		InputStream in = null;
		HttpUtil httpUtil = new HttpUtil(context);
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			// A null stream returns null; the finally block still calls closeInputStream on every
			// exit.
			if (in == null) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			info = ParseByPull(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		} finally {
			httpUtil.closeInputStream(in);

		}
		return info;
	}
	
	/**
	 * Tag names are matched case-insensitively, and a document with none of the known tags still
	 * returns an empty LoginInfo rather than null.
	 */
	public LoginInfo ParseByPull(XmlPullParser parser) {
		LoginInfo info = new LoginInfo();
		LoginInfo.UserInfo userInfo = null;
		String value;
		String tagName = "";
		int eventType;
		try {
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();
					if ("response".equalsIgnoreCase(tagName)) {
						// A response start tag replaces the result with a new LoginInfo, dropping
						// anything read before it.
						info = new LoginInfo();
					}
					if (info != null) {
						if("reqno".equalsIgnoreCase(tagName)){
							value = parser.nextText();
							 info.setRespsequenceno(value);
						}
						if("status".equalsIgnoreCase(tagName)){
							value = parser.nextText();
							 info.setStatus(value);
						}
						if("resultdesc".equalsIgnoreCase(tagName)){
							value = parser.nextText();
							info.setResultdesc(value);
						}
						if("userinfo".equalsIgnoreCase(tagName)){
							// UserInfo is an inner class, so it is created on the current info.
							// The uid through ispid fields are stored only after a userinfo start
							// tag, and the object is attached at the matching end tag below.
							userInfo = info.new UserInfo();
						}
						if("uid".equalsIgnoreCase(tagName)&&userInfo != null){
							value = parser.nextText();
							userInfo.setUid(value);
						}
						if("oemid".equalsIgnoreCase(tagName)&&userInfo!=null){
							value = parser.nextText();
							userInfo.setOemid(value);
						}
						if("hid".equalsIgnoreCase(tagName)&&userInfo != null){
							value = parser.nextText();
							userInfo.setHid(value);
						}
						if("epgportal".equalsIgnoreCase(tagName)&&userInfo!=null){
							value = parser.nextText();
							userInfo.setEpgportal(value);
						}
						if("epgportal2".equalsIgnoreCase(tagName)&&userInfo!=null){
							value = parser.nextText();
							userInfo.setEpgportal2(value);
						}
						if("balance".equalsIgnoreCase(tagName)&&userInfo!=null){
							value = parser.nextText();
							userInfo.setBalance(value);
						}
						if("ispid".equalsIgnoreCase(tagName)&&userInfo!=null){
							value = parser.nextText();
							userInfo.setIspid(value);
						}
					}
					
					break;
				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					if ("userinfo".equalsIgnoreCase(tagName)) {
						if(info!=null){
							info.setUserInfo(userInfo);
						}
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}
		}catch (XmlPullParserException e) {
			info = null;
			e.printStackTrace();
		} catch (Exception e) {
			info = null;
			e.printStackTrace();
		}
		
		return info;
	}
	
}
