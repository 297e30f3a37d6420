/*
 * Reads a fee XML document, from a local file or from a URL fetched through HttpUtil, into a
 * ProductSet that holds a list of FilmProduct entries. Both public entry points build an Android
 * pull parser over UTF-8 input and hand it to ParseByPull, which walks the events once. The
 * ProductSet start tag creates the result from its attributes, each FilmProduct start tag builds
 * an item, and the matching end tags append the item and attach the list. Parse and I/O failures
 * are printed and returned as null rather than thrown.
 */
package com.mirono.android.client.data.parser.fee;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.fee.FilmProduct;
import com.mirono.android.client.data.model.fee.ProductSet;
import com.mirono.android.client.data.parser.CommonParser;
import com.mirono.android.client.UpAndAu.util.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declares no fields of its own, so each parse works only on its own local parser, item and list.
 */
public class ProductFeeParser extends CommonParser {

    /**
     * Gives the same result as ParseFileByPull: null on a read or parse failure.
     */
    public ProductSet ParseFile(File file) {

        return ParseFileByPull(file);
    }

    public ProductSet ParseUrl(String url, Context context) {

        return ParseUrlByPull(url, context);
    }
    
    /**
     * Builds a fresh ProductSet from the attributes of the current start tag, so the parser must
     * sit on a START_TAG. Only Count and Time are copied, other names are skipped, and a missing
     * attribute leaves that field unset. Names are compared case-sensitively, so an attribute
     * named count would not match.
     */
    private ProductSet parseProductSetAttributes(XmlPullParser parser) {
	    
	    ProductSet productSet=new ProductSet();
	            
	    String propertyName="";
	    
	       int attrCount = 0;
	
	       attrCount = parser.getAttributeCount();
	
	       for (int i = 0; i < attrCount; i++) {
	
	           propertyName = parser.getAttributeName(i);
	
	           if (propertyName.equals("Count")) {
	
	               productSet.setCount(parser.getAttributeValue(i));
	
	           } else if (propertyName.equals("Time")) {
                productSet.setTime(parser.getAttributeValue(i));
            }
	       }
	       return productSet;

	   }
    
    /**
     * Maps each recognised attribute of the current FilmProduct start tag onto the matching
     * setter, passing the raw string value unchanged. Unknown names are skipped, and an absent
     * attribute leaves its field at the default of a new FilmProduct.
     */
    private FilmProduct parseMovieInfoAttributes(XmlPullParser parser) {
        
        FilmProduct filmProduct=new FilmProduct();
                
        String propertyName="";
        
           int attrCount = 0;
    
           attrCount = parser.getAttributeCount();
    
           for (int i = 0; i < attrCount; i++) {
    
               propertyName = parser.getAttributeName(i);
    
               if (propertyName.equals("PortalId")) {
    
                   filmProduct.setPortalId(parser.getAttributeValue(i));
    
               } else if (propertyName.equals("Pid")) {
                   
                filmProduct.setPid(parser.getAttributeValue(i));
                
            } else if (propertyName.equals("Name")) {
            
                filmProduct.setName(parser.getAttributeValue(i));
            
            } else if (propertyName.equals("ParentId")) {
                
                filmProduct.setParentId(parser.getAttributeValue(i));
                
            }else if (propertyName.equals("UsefulLife")) {
        
                filmProduct.setUsefulLife(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("Spid")) {
        
                filmProduct.setSpid(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("Mtype")) {
        
                filmProduct.setMtype(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("Note")) {
        
                filmProduct.setNote(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("Ptype")) {
        
                filmProduct.setPtype(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("Fee")) {
        
                filmProduct.setFee(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("Mid")) {
        
                filmProduct.setMid(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("Fid")) {
        
                filmProduct.setFid(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("Sid")) {
        
                filmProduct.setSid(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("OemType")) {
                
                filmProduct.setOemType(parser.getAttributeValue(i));
                
            }else if (propertyName.equals("IsShare")) {
        
                filmProduct.setIsShare(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("StartTime")) {
        
                filmProduct.setStartTime(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("StopTime")) {
        
                filmProduct.setStopTime(parser.getAttributeValue(i));
        
            }else if (propertyName.equals("CostFee")) {
        
                filmProduct.setCostFee(parser.getAttributeValue(i));
        
            }
           }
           return filmProduct;

       }

    public ProductSet ParseFileByPull(File file) {

        ProductSet productSet = null;

        try {

            // ParseByPull catches its own errors and returns null, so reaching the close below
            // does not mean the parse succeeded.
            InputStream in = new FileInputStream(file);

            XmlPullParser parser = Xml.newPullParser();
            
            // The encoding is passed explicitly as UTF-8 rather than left for the parser to
            // detect.
            parser.setInput(in, "utf-8");

            productSet = ParseByPull(parser);

            in.close();

            return productSet;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ProductSet ParseUrlByPull(String url, Context context) {

        ProductSet productSet = null;

        HttpUtil httpUtil = new HttpUtil(context);

        InputStream in = null;

        try {
            in = httpUtil.doGet(url, null, -1, -1, null);
            // A null stream from doGet counts as a failed request and yields null without building
            // a parser.
            if (in == null) {
                return null;
            }

            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");

            productSet = ParseByPull(parser);

        } catch (XmlPullParserException e) {

            e.printStackTrace();

            return null;
        } finally {
            // The finally block hands the stream back to HttpUtil on every exit path, including
            // the early return taken when the stream is null.
            httpUtil.closeInputStream(in);
        }

        return productSet;
    }

    /**
     * Makes a single pass over the parser events. It returns null on any exception, including a
     * runtime one raised by malformed data, and also when the root element is not ProductSet.
     */
    private ProductSet ParseByPull(XmlPullParser parser) {

        ProductSet productSet = null;

        FilmProduct filmProduct = null;
        
        ArrayList<FilmProduct> filmProductList = new ArrayList<FilmProduct>();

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
                    
                    // the root element must be ProductSet
                    if (!"ProductSet".equals(tagName)&&parser.getDepth()==1) {
                        // Depth 1 is the root element, so a document whose root has another name
                        // is rejected at its first tag before anything is built.
                        return null;
                    }
                    
                    if ("ProductSet".equals(tagName)) {
                       productSet = parseProductSetAttributes(parser);
                    }

                    if ("FilmProduct".equals(tagName)) {
                        
                        // Each FilmProduct start tag replaces the current item, and that item is
                        // stored only when its end tag arrives.
                        filmProduct=parseMovieInfoAttributes(parser);
                    }

                    break;

                case XmlPullParser.END_TAG:
                    
                    tagName = parser.getName();
                
                    if ("FilmProduct".equals(tagName)) {

                        // For ProductSet holding FilmProduct Pid a and then FilmProduct Pid b, the
                        // list ends as [a, b]. A self-closing tag still reports both START_TAG and
                        // END_TAG, so empty FilmProduct elements are added too.
                        filmProductList.add(filmProduct);
                    }
                    
                    if ("ProductSet".equals(tagName)) {
                        // The list is attached only when ProductSet closes, so a document cut off
                        // before then raises a parser exception and returns null rather than a
                        // partial set.
                        productSet.setFilmProductList(filmProductList);
                    }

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

        return productSet;

    }
}
