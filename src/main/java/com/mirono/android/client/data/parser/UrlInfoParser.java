/*
 * Turns a Resource XML document, read from a local file or fetched over HTTP, into a UrlInfo. The
 * UrlInfo holds the Version, an ordered list of UrlListInfo entries, and a map from each entry's
 * Key to its URL text. Both entry points give a UTF-8 pull parser to ParseByPull, which walks the
 * events once. It reads Resource and UrlList attributes through the two helper methods and reads
 * each UrlList body through nextText. Failures, from a wrong root tag to a parse error, come back
 * as null rather than as an exception.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.UrlInfo;
import com.mirono.android.client.data.model.UrlListInfo;
import com.mirono.android.client.UpAndAu.util.HttpUtil;
import com.mirono.android.client.util.string.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * UrlList
 */
public class UrlInfoParser extends CommonParser {

    /**
     * Returns null when the file cannot be opened or setInput rejects it. ParseByPull also catches
     * its own errors and returns null, so a null result does not say which step failed.
     */
    public UrlInfo ParseFile(File file) {
        try {
            InputStream in = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            UrlInfo urlInfo = ParseByPull(parser);
            // The close comes only after ParseByPull has returned, because the parser reads from
            // this stream lazily while it walks events.
            in.close();
            return urlInfo;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    public UrlInfo ParseUrl(String url, Context context) {
        return ParseUrlByPull(url, context);
    }

    /**
     * 通过Pull进行初始化
     */
    public UrlInfo ParseUrlByPull(String url, Context context) {
        UrlInfo urlInfo = null;
        InputStream in = null;
        HttpUtil httpUtil = new HttpUtil(context);
        try {
            in = httpUtil.doGet(url, null, -1, -1, null);
            if (in == null) {
                return null;
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            urlInfo = ParseByPull(parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } finally {
            httpUtil.closeInputStream(in);
        }
        return urlInfo;
    }

    /**
     * The result is the UrlInfo built from the Resource attributes, not the one created here. The
     * initial empty UrlInfo is returned only if the input contains no start tag at all.
     */
    public UrlInfo ParseByPull(XmlPullParser parser) {
        UrlInfo urlInfo = new UrlInfo();
        ArrayList<UrlListInfo> urlList = new ArrayList<UrlListInfo>();
        UrlListInfo urlListInfo = null;
        // EntryUrl键值对
        HashMap<String, String> entryUrlMap = new HashMap<String, String>();

        try {
            // Starts from the current event instead of calling next first, so a freshly set input
            // begins at START_DOCUMENT and no tag is skipped.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // 根标签不是Resource时不解析
                        if (!"Resource".equals(name) && parser.getDepth() == 1) {
                            return null;
                        }
                        if ("Resource".equals(name)) {
                            urlInfo = parseUrlAttributes(parser);
                            urlInfo.urllist = urlList;
                            // 这样urlList的引用和urlInfo的urlList引用是同一个对象
                        } else if ("UrlList".equals(name)) {
                            // Attributes must be read before nextText(), because nextText() moves
                            // the parser to the matching END_TAG, where the start tag's attributes
                            // are no longer available.
                            urlListInfo = parseUrlListByPull(parser);
                            // nextText() requires text-only content; a child element inside
                            // UrlList throws XmlPullParserException, and the whole parse then
                            // returns null.
                            String value = parser.nextText();
                            // 对value解析不当进行处理
                            if (StringUtil.isNotNull(value)) {
                                // 1url value中添加无效换行符
                                value = value.replaceAll("\n", "").trim();
                            }
                            // Example: a body of "\n  abc\n" becomes "abc", since newlines are
                            // removed before trim strips the spaces. A body that
                            // StringUtil.isNotNull rejects is stored unchanged.
                            urlListInfo.value = value;
                            urlList.add(urlListInfo);

                            // A repeated Key overwrites the earlier value in the map, while the
                            // list keeps both entries. A UrlList without a Key attribute is stored
                            // under a null key, which HashMap accepts.
                            entryUrlMap.put(urlListInfo.key, urlListInfo.value);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String tag = parser.getName();
                        if ("Resource".equals(tag)) {
                            // The map is attached only when the closing Resource tag is reached.
                            urlInfo.entryUrlMap = entryUrlMap;
                        }
                        break;
                }
                // next() also returns text and whitespace events; they match no case and are
                // passed over.
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return urlInfo;
    }

    /**
     * 解析Resource的属性及属性值
     */
    private UrlInfo parseUrlAttributes(XmlPullParser parser) {
        // Only Version is copied from the Resource tag; a new UrlInfo is built on each call.
        UrlInfo urlInfo = new UrlInfo();
        int attrCount = 0;
        String name = null;
        // 取属性的数量attrCount
        attrCount = parser.getAttributeCount();
        // 遍历属性，取各属性值，赋给urlInfo
        for (int i = 0; i < attrCount; i++) {
            // 获取属性名
            name = parser.getAttributeName(i);
            // Attribute names are matched case-sensitively; every attribute other than Version is
            // ignored.
            if (name.equals("Version")) {
                // 获取属性值
                urlInfo.version = parser.getAttributeValue(i);
            }
        }
        return urlInfo;
    }

    /**
     * 通过Pull解析UrlList标签的属性及属性值
     * 
     * @return
     */
    public UrlListInfo parseUrlListByPull(XmlPullParser parser) {
        // Reads Key and Name from the current UrlList start tag, matching names case-sensitively.
        // Either field stays unset when its attribute is absent, and other attributes are ignored.
        UrlListInfo urlListInfo = new UrlListInfo();
        int attrCount = 0;
        String name = null;
        // 取属性的数量attrCount
        attrCount = parser.getAttributeCount();
        // 遍历属性，取各属性值，赋给urlListInfo
        for (int i = 0; i < attrCount; i++) {
            // 获取属性名
            name = parser.getAttributeName(i);
            if (name.equals("Key")) {
                urlListInfo.key = parser.getAttributeValue(i);
            } else if (name.equals("Name")) {
                urlListInfo.name = parser.getAttributeValue(i);
            }
        }
        return urlListInfo;
    }

}
