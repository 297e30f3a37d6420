/*
 * Turns a pushed-message XML document, read from a file or fetched from a URL through HttpUtil,
 * into one PushedMessage. The public entry points open a UTF-8 pull parser and pass it to
 * ParseByPull. That method creates the message from the attributes of the root PushedMessage
 * element, then fills the title and text from the Title and Text child elements. Errors are
 * printed and reported as a null result.
 */
package com.mirono.android.client.data.parser.push;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.push.PushedMessage;
import com.mirono.android.client.data.parser.CommonParser;
import com.mirono.android.client.UpAndAu.util.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PushedMessageParser extends CommonParser {

    public PushedMessage ParseFile(File file) {

        return ParseFileByPull(file);
    }

    public PushedMessage ParseUrl(String url, Context context) {

        return ParseUrlByPull(url, context);
    }

    /**
     * Reads four attributes by name with no namespace. An absent attribute makes getAttributeValue
     * return null, so that field is set to null. The names, including notifyciationType, must
     * match the XML exactly.
     */
    private PushedMessage parsePushedMessageAttributes(XmlPullParser parser) {
	    
	    PushedMessage pushedMessage=new PushedMessage();
	    
	    pushedMessage.setPortalId(parser.getAttributeValue(null,"portalId"));
	    pushedMessage.setNotifyciationType(parser.getAttributeValue(null, "notifyciationType"));
	    pushedMessage.setImageUrl(parser.getAttributeValue(null, "imageUrl"));
	    pushedMessage.setDetailUrl(parser.getAttributeValue(null, "detailUrl"));
	    	        
	    return pushedMessage;

	   }

    public PushedMessage ParseFileByPull(File file) {

		PushedMessage pushedMessageInfo = null;

        try {

            // ParseByPull returns null on its own errors, so closing the stream here does not mean
            // a message was read.
            InputStream in = new FileInputStream(file);

            XmlPullParser parser = Xml.newPullParser();
            
            parser.setInput(in, "utf-8");

            pushedMessageInfo = ParseByPull(parser);

            in.close();

            return pushedMessageInfo;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        }
    }

    public PushedMessage ParseUrlByPull(String url, Context context) {

        PushedMessage pushedMessageInfo = null;

        HttpUtil httpUtil = new HttpUtil(context);

        InputStream in = null;

        try {
            in = httpUtil.doGet(url, null, -1, -1, null);
            // A null stream from doGet counts as a failed request and yields null.
            if (in == null) {
                return null;
            }

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");

            pushedMessageInfo = ParseByPull(parser);

        } catch (XmlPullParserException e) {

            e.printStackTrace();

            return null;
        } finally {
            // Runs on every exit path, including the early return on a null stream.
            httpUtil.closeInputStream(in);
        }

        return pushedMessageInfo;
    }

    private PushedMessage ParseByPull(XmlPullParser parser) {

	    PushedMessage pushedMessage=null;
	                
        try {

            int eventType = parser.getEventType();

            String tagName = null;
           
            while (eventType != XmlPullParser.END_DOCUMENT) {
                
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.END_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    
                    tagName = parser.getName();
                    
                    // Only a PushedMessage element at depth 1 creates the message. A deeper
                    // PushedMessage tag is ignored, and a document with another root leaves the
                    // result null.
                    if ("PushedMessage".equals(tagName)&&parser.getDepth()==1) {
                        pushedMessage=parsePushedMessageAttributes(parser);
                    }
                    
                  if ("Title".equals(tagName)) {
                  // nextText returns the element's text and leaves the parser on its end tag,
                  // which the following next() steps past. If Title or Text comes before the
                  // message exists, the call on null throws, and the catch-all below returns null.
                  pushedMessage.setTitle(parser.nextText());
                  }
                  
                  if ("Text".equals(tagName)) {
                      pushedMessage.setText(parser.nextText());
                      }

                    break;

                case XmlPullParser.END_TAG:
                    
                    tagName = parser.getName();

                    break;

                default:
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
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return pushedMessage;

    }
}
