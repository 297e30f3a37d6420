/*
 * Parses a VideoDetail XML response into a VideoDetail model. The model holds a result section, a
 * video abstract, a secondary abstract, and either a flat list of Content items or a list of
 * ContentGroups, each with its own Content list. The file, URL and stream methods each set up a
 * UTF-8 pull parser and pass it to ParseByPull. ParseByPull is an event-driven state machine: it
 * creates each section at its start tag, fills text fields from child tags with nextText, and
 * attaches the section at its end tag. The DOM methods instead load a whole Document through
 * XmlUtil and walk it with tag-name searches in ParseByDom. All paths report failure by returning
 * null.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.VideoDetail;
import com.mirono.android.client.data.model.common.Content;
import com.mirono.android.client.data.model.common.ContentGroup;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.SecondaryVideoAbstract;
import com.mirono.android.client.data.model.common.VideoAbstract;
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

/**
 * VideoDetailParser 视频详情的解析,解析接口返回的XML,将结果保存到model中, 解析前根据标识进行Http交互或访问本地xml文件
 * 
 */
public class VideoDetailParser extends CommonParser {
    /**
     * 从本地xml解析
     * 
     * @param file
     * @return
     */
    public VideoDetail ParseFile(File file) {
        // The file, URL and stream entry points all use the pull parser; the DOM methods are only
        // reached when called directly.
        return ParseFileByPull(file);
    }

    /**
     * 从网络解析
     * 
     * @param url
     * @param context
     * @return
     */
    public VideoDetail ParseUrl(String url, Context context) {
        // Delegates to the network pull path, which returns null when the request gives no stream
        // or the document is rejected.
        return ParseUrlByPull(url, context);
    }

    /**
     * 根据数据流解析
     * 
     * @param in
     * @return
     */
    public VideoDetail ParseUrl(InputStream in) {
        // No request is made here; the given stream is parsed directly.
        return ParseInputStreamByPull(in);
    }

    /**
     * A null Document from XmlUtil.ReadFile ends the DOM parse with null before any tag is
     * inspected.
     */
    public VideoDetail ParseFileByDom(File file) {
        Document doc = XmlUtil.ReadFile(file);
        if (doc == null) {
            return null;
        }
        return ParseByDom(doc);
    }

    /**
     * Fetches through XmlUtil.ReadUrl and needs no Context, so HttpUtil is not involved on this
     * path.
     */
    public VideoDetail ParseUrlByDom(String url) {
        Document doc = XmlUtil.ReadUrl(url);
        if (doc == null) {
            return null;
        }
        return ParseByDom(doc);
    }

    /**
     * 解析VideoDetail的属性及属性值
     * 
     * @return
     */
    private VideoDetail parseVideoDetailAttributes(XmlPullParser parser) {
        // Called on the VideoDetail start tag; the object it returns becomes the root that every
        // later end tag attaches sections to.
        VideoDetail vd = new VideoDetail();
        // Both lists start as null so a caller can tell which layout the response used: flat
        // contents, or contents grouped by ContentGroup.
        vd.contentArray = null;
        vd.contentGroupArray = null;

        // 取属性的数量attrCount
        int attrCount = parser.getAttributeCount();
        // 遍历属性，取各属性值，赋给vd
        for (int i = 0; i < attrCount; i++) {
            // 获取属性名
            String name = parser.getAttributeName(i);
            // The match is case-sensitive and expects lowercase "version", unlike the Version
            // attribute read for Resource.
            if (name.equals("version")) {
                // 获取属性值
                vd.version = parser.getAttributeValue(i);
            }
        }
        return vd;
    }

    /**
     * 通过Pull解析Xml文件
     * 
     * @return
     */
    public VideoDetail ParseFileByPull(File file) {
        VideoDetail vd = null;
        try {
            InputStream in = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            // ParseByPull handles its own errors, so the catches below cover only opening the
            // file, setting the input and closing.
            vd = ParseByPull(parser);
            in.close();
            return vd;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从网络解析
     * 
     * @return
     */
    public VideoDetail ParseUrlByPull(String url, Context context) {
        VideoDetail vd = null;
        HttpUtil httpUtil = new HttpUtil(context);
        InputStream in = null;
        try {
            in = httpUtil.doGet(url, null, -1, -1, null);
            if (in == null) {
                return null;
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            vd = ParseByPull(parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The network stream is closed whether parsing succeeds or throws.
            httpUtil.closeInputStream(in);
        }
        return vd;
    }

    /**
     * 根据数据流解析
     * 
     * @return
     */
    public VideoDetail ParseInputStreamByPull(InputStream in) {
        // Errors while setting the input or closing end as null; parse errors inside ParseByPull
        // have already become null there.
        VideoDetail vd = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            vd = ParseByPull(parser);
            // On success this closes the stream passed in by the caller, so the caller must not
            // read from it afterwards.
            in.close();
            return vd;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据对象模型进行解析的方法
     * 
     * @return
     */
    private VideoDetail ParseByDom(Document dom) {
        // Both lists start null, as in parseVideoDetailAttributes, so the same null checks work on
        // DOM and pull results.
        VideoDetail vd = new VideoDetail();
        vd.contentArray = null;
        vd.contentGroupArray = null;
        Element root = dom.getDocumentElement();
        // The root must be VideoDetail, otherwise nothing is parsed.
        if (!root.getTagName().equals("VideoDetail")) {
            return null;
        }
        // DOM getAttribute returns an empty string, not null, when the attribute is absent.
        vd.version = root.getAttribute("version");

        // getElementsByTagName searches all descendants in document order, so item(0) is the first
        // DataResult at any depth, not necessarily a direct child.
        NodeList nl = root.getElementsByTagName("DataResult");
        if (nl != null && nl.getLength() > 0) {
            Element el = (Element) nl.item(0);
            // Example: a resultCode of "0" lets parsing continue, while "1" makes the method
            // return null.
            vd.dataResult = parseDataResultElement(el);
            // Any result code other than "0" rejects the whole response with null. The pull path
            // below does no such check and returns the detail as it is.
            if (!vd.dataResult.resultCode.equals("0")) {
                return null;
            }

            // VideoAbstract and SecondaryVideoAbstract are optional; when one is absent its field
            // stays unset and parsing goes on.
            nl = root.getElementsByTagName("VideoAbstract");
            if (nl != null && nl.getLength() > 0) {
                Element el1 = (Element) nl.item(0);
                vd.videoAbstract = parseVideoAbstractElement(el1);
            }

            nl = root.getElementsByTagName("SecondaryVideoAbstract");
            if (nl != null && nl.getLength() > 0) {
                Element el1 = (Element) nl.item(0);
                vd.secondaryVideoAbstract = parseSecondaryVideoAbstractElement(el1);
            }

            // When a ContentGroupArray exists, a top-level ContentArray is never read, so
            // vd.contentArray stays null; only one of the two lists is ever filled.
            nl = root.getElementsByTagName("ContentGroupArray");
            if (nl != null && nl.getLength() > 0) {
                Element el1 = (Element) nl.item(0);
                // ContentGroup elements are collected from anywhere below the first
                // ContentGroupArray, in document order.
                NodeList subNL = el1.getElementsByTagName("ContentGroup");
                if (subNL != null && subNL.getLength() > 0) {
                    vd.contentGroupArray = new ArrayList<ContentGroup>();
                    for (int i = 0; i < subNL.getLength(); i++) {
                        Element ele = (Element) subNL.item(i);
                        ContentGroup contentGroup = parseContentGroupElement(ele);

                        // The search is scoped to this group's element, so each group gets only
                        // its own Content items. A group without a ContentArray keeps a null
                        // contentArray.
                        NodeList contentArrayNL = ele.getElementsByTagName("ContentArray");
                        if (contentArrayNL != null && contentArrayNL.getLength() > 0) {
                            Element subEL = (Element) contentArrayNL.item(0);
                            // Content items are searched below the group's first ContentArray at
                            // any depth, so nested Content elements are included too.
                            NodeList contentNL = subEL.getElementsByTagName("Content");
                            if (contentNL != null && contentNL.getLength() > 0) {
                                contentGroup.contentArray = new ArrayList<Content>();
                                for (int j = 0; j < contentNL.getLength(); j++) {
                                    Element element = (Element) contentNL.item(j);
                                    contentGroup.contentArray.add(parseContentElement(element));
                                }
                            }
                        }

                        vd.contentGroupArray.add(contentGroup);
                    }
                    // Returns once at least one ContentGroup has been parsed.
                    return vd;
                }
            } else {
                // Reached only when there is no ContentGroupArray at all.
                nl = root.getElementsByTagName("ContentArray");
                // Example: a root with one ContentArray holding three Content elements yields a
                // contentArray of size 3 and a null contentGroupArray.
                if (nl != null && nl.getLength() > 0) {
                    Element el1 = (Element) nl.item(0);
                    NodeList subNL = el1.getElementsByTagName("Content");
                    if (subNL != null && subNL.getLength() > 0) {
                        vd.contentArray = new ArrayList<Content>();
                        for (int i = 0; i < subNL.getLength(); i++) {
                            Element ele = (Element) subNL.item(i);
                            vd.contentArray.add(parseContentElement(ele));
                        }
                        return vd;
                    }
                }
            }
        } else {
            // A response without a DataResult is treated as invalid.
            return null;
        }

        // Reached when the group array or content array is empty or absent; the detail is returned
        // with both lists null.
        return vd;
    }

    /**
     * Runs the same event loop as ParseByPull, with the same state variables and tag handling. It
     * catches only XmlPullParserException and IOException. A runtime exception, such as a null
     * dereference caused by out-of-order tags, therefore reaches the caller instead of producing
     * null.
     */
    private VideoDetail ParseByPull_old(XmlPullParser parser) {
        VideoDetail vd = null;
        DataResult dataResult = null;
        VideoAbstract videoAbstract = null;
        SecondaryVideoAbstract secondaryVideoAbstract = null;
        ArrayList<ContentGroup> contentGroupArray = null;
        ContentGroup contentGroup = null;
        ArrayList<Content> contentArray = null;
        Content content = null;
        boolean inVideoAbstract = false;
        boolean inContent = false;
        boolean hasContentGroupArray = false;
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // 根标签不是VideoDetail时不解析
                        if (!"VideoDetail".equals(name) && parser.getDepth() == 1) {
                            return null;
                        }
                        if ("VideoDetail".equals(name)) {
                            vd = parseVideoDetailAttributes(parser);
                        } else if ("DataResult".equals(name)) {
                            dataResult = parseDataResultByPull(parser);
                        } else if ("ResultText".equals(name)) {// 返回结果文本
                            dataResult.resultText = parser.nextText();
                        } else if ("VideoAbstract".equals(name)) {// videoAbstract
                            inVideoAbstract = true;
                            videoAbstract = parseVideoAbstractByPull(parser);
                        } else if ("Name".equals(name) && inVideoAbstract) {// 名称
                            videoAbstract.name = parser.nextText();
                        } else if ("ThemeType".equals(name)) {// 主题
                            videoAbstract.themeType = parser.nextText();
                        } else if ("Feature".equals(name)) {// 特征
                            videoAbstract.feature = parser.nextText();
                        } else if ("Actors".equals(name)) {// 演员
                            videoAbstract.actors = parser.nextText();
                        } else if ("Director".equals(name)) {// 导演
                            videoAbstract.director = parser.nextText();
                        } else if ("Introduction".equals(name)) {// 简介
                            videoAbstract.introduction = parser.nextText();
                        } else if ("Description".equals(name)) {
                            videoAbstract.description = parser.nextText();
                        } else if ("SecondaryVideoAbstract".equals(name)) {
                            secondaryVideoAbstract = parseSecondaryVideoAbstractByPull(parser);
                        } else if ("EnglishName".equals(name)) {
                            secondaryVideoAbstract.englishName = parser.nextText();
                        } else if ("Company".equals(name)) {// Company
                            secondaryVideoAbstract.company = parser.nextText();
                        } else if ("ContentGroupArray".equals(name)) {
                            hasContentGroupArray = true;
                            contentGroupArray = new ArrayList<ContentGroup>();
                        } else if ("ContentGroup".equals(name)) {
                            contentGroup = parseContentGroupByPull(parser);
                        } else if ("GroupName".equals(name)) {
                            contentGroup.groupName = parser.nextText();
                        } else if ("ContentArray".equals(name)) {
                            contentArray = new ArrayList<Content>();
                        } else if ("Content".equals(name)) {
                            inContent = true;
                            content = parseContentByPull(parser);
                        } else if ("Name".equals(name) && inContent) {// 名称
                            content.name = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String tag = parser.getName();
                        if ("Content".equals(tag)) {
                            inContent = false;
                            contentArray.add(content);
                        } else if ("ContentArray".equals(tag)) {
                            if (!hasContentGroupArray) {
                                vd.contentArray = contentArray;
                            } else {
                                contentGroup.contentArray = contentArray;
                            }
                        } else if ("ContentGroup".equals(tag)) {
                            contentGroupArray.add(contentGroup);
                        } else if ("ContentGroupArray".equals(tag)) {
                            vd.contentGroupArray = contentGroupArray;
                        } else if ("SecondaryVideoAbstract".equals(tag)) {
                            vd.secondaryVideoAbstract = secondaryVideoAbstract;
                        } else if ("VideoAbstract".equals(tag)) {
                            inVideoAbstract = false;
                            vd.videoAbstract = videoAbstract;
                        } else if ("DataResult".equals(tag)) {
                            vd.dataResult = dataResult;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return vd;
    }

    /**
     * Returns null for a wrong root tag, a parse error or any exception. That includes the null
     * dereference raised when a child tag such as ThemeType or GroupName appears before the
     * section that owns it has opened.
     */
    private VideoDetail ParseByPull(XmlPullParser parser) {
        VideoDetail vd = null;
        DataResult dataResult = null;
        VideoAbstract videoAbstract = null;
        SecondaryVideoAbstract secondaryVideoAbstract = null;
        ArrayList<ContentGroup> contentGroupArray = null;
        ContentGroup contentGroup = null;
        ArrayList<Content> contentArray = null;
        Content content = null;
        // These flags decide where a Name tag goes. Inside VideoAbstract it sets the abstract's
        // name, inside Content it sets the item's name, and anywhere else it is ignored. The
        // abstract check runs first, so it wins if both flags are set.
        boolean inVideoAbstract = false;
        boolean inContent = false;
        // Set when a ContentGroupArray opens and never cleared. After that point every
        // ContentArray that closes is attached to the current group rather than to vd.
        boolean hasContentGroupArray = false;
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // 根标签不是VideoDetail时不解析
                        if (!"VideoDetail".equals(name) && parser.getDepth() == 1) {
                            return null;
                        }
                        if ("VideoDetail".equals(name)) {
                            vd = parseVideoDetailAttributes(parser);
                        } else if ("DataResult".equals(name)) {
                            // DataResult must open before ResultText. Otherwise dataResult is
                            // null, the resulting exception is caught below, and the method
                            // returns null.
                            dataResult = parseDataResultByPull(parser);
                        } else if ("ResultText".equals(name)) {// 返回结果文本
                            // ResultText writes into whichever DataResult opened most recently.
                            dataResult.resultText = parser.nextText();
                        } else if ("VideoAbstract".equals(name)) {// videoAbstract
                            inVideoAbstract = true;
                            videoAbstract = parseVideoAbstractByPull(parser);
                        } else if ("Name".equals(name) && inVideoAbstract) {// 名称
                            videoAbstract.name = parser.nextText();
                        } else if ("ThemeType".equals(name)) {// 主题
                            // ThemeType through Description are not guarded by inVideoAbstract, so
                            // they write into the most recent VideoAbstract wherever they appear.
                            videoAbstract.themeType = parser.nextText();
                        } else if ("Feature".equals(name)) {// 特征
                            videoAbstract.feature = parser.nextText();
                        } else if ("Actors".equals(name)) {// 演员
                            videoAbstract.actors = parser.nextText();
                        } else if ("Director".equals(name)) {// 导演
                            videoAbstract.director = parser.nextText();
                        } else if ("Introduction".equals(name)) {// 简介
                            videoAbstract.introduction = parser.nextText();
                        } else if ("Description".equals(name)) {
                            videoAbstract.description = parser.nextText();
                        } else if ("SecondaryVideoAbstract".equals(name)) {
                            secondaryVideoAbstract = parseSecondaryVideoAbstractByPull(parser);
                        } else if ("EnglishName".equals(name)) {
                            // EnglishName and Company likewise fill the latest
                            // SecondaryVideoAbstract, which is attached to vd at its end tag.
                            secondaryVideoAbstract.englishName = parser.nextText();
                        } else if ("Company".equals(name)) {// Company
                            secondaryVideoAbstract.company = parser.nextText();
                        } else if ("ContentGroupArray".equals(name)) {
                            hasContentGroupArray = true;
                            // A new list is made for each ContentGroupArray start; a second
                            // ContentGroupArray would replace the first when its end tag is
                            // reached.
                            contentGroupArray = new ArrayList<ContentGroup>();
                        } else if ("ContentGroup".equals(name)) {
                            contentGroup = parseContentGroupByPull(parser);
                        } else if ("GroupName".equals(name)) {
                            contentGroup.groupName = parser.nextText();
                        } else if ("ContentArray".equals(name)) {
                            // Each ContentArray start makes a fresh list, so groups never share
                            // one; the list is handed over at the ContentArray end tag.
                            contentArray = new ArrayList<Content>();
                        } else if ("Content".equals(name)) {
                            inContent = true;
                            content = parseContentByPull(parser);
                        } else if ("Name".equals(name) && inContent) {// 名称
                            content.name = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String tag = parser.getName();
                        // A Content item is added to the list only when its end tag is reached.
                        if ("Content".equals(tag)) {
                            inContent = false;
                            contentArray.add(content);
                        } else if ("ContentArray".equals(tag)) {
                            // Example trace: VideoDetail, ContentGroupArray, ContentGroup,
                            // ContentArray, then two Content elements gives one group whose
                            // contentArray has two items, while vd.contentArray stays null.
                            if (!hasContentGroupArray) {
                                vd.contentArray = contentArray;
                            } else {
                                contentGroup.contentArray = contentArray;
                            }
                        } else if ("ContentGroup".equals(tag)) {
                            // The group is added at its own end tag, after its ContentArray has
                            // already been attached above.
                            contentGroupArray.add(contentGroup);
                        } else if ("ContentGroupArray".equals(tag)) {
                            vd.contentGroupArray = contentGroupArray;
                        } else if ("SecondaryVideoAbstract".equals(tag)) {
                            vd.secondaryVideoAbstract = secondaryVideoAbstract;
                        } else if ("VideoAbstract".equals(tag)) {
                            inVideoAbstract = false;
                            vd.videoAbstract = videoAbstract;
                        } else if ("DataResult".equals(tag)) {
                            // Sections are attached to vd at their end tags, so a section whose
                            // end tag is never reached leaves its field unset.
                            vd.dataResult = dataResult;
                        }
                        break;
                }
                // next() also returns TEXT and other events; they match no case and are skipped.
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
        // A document that ends without a VideoDetail end tag still returns vd here, holding only
        // the sections whose end tags were reached.
        return vd;
    }
}
