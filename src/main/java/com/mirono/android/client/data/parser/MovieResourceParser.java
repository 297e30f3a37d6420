/*
 * Reads a movie search resource document with a pull parser, from a file or over HTTP, producing a
 * MovieResource whose list holds one MovieInfo per movieinfo element. The root must be resource,
 * and its page, pagesize, count and dbtotal attributes go onto the result. Each movieinfo's index
 * and percent attributes go onto a new MovieInfo, and the text of its known child tags goes
 * through that MovieInfo's setters. ParseFile and ParseUrl delegate to the pull variants, which
 * open and close the stream and leave the mapping to ParseByPull; parse, I/O and runtime failures
 * come back as null.
 */
package com.mirono.android.client.data.parser;

import android.content.Context;
import android.util.Xml;

import com.mirono.android.client.data.model.fullsearch.MovieInfo;
import com.mirono.android.client.data.model.fullsearch.MovieResource;
import com.mirono.android.client.UpAndAu.util.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MovieResourceParser extends CommonParser {

	public MovieResource ParseFile(File file) {

		return ParseFileByPull(file);
	}

	public MovieResource ParseUrl(String url, Context context) {

		return ParseUrlByPull(url, context);
	}

	/**
	 * Attribute names are compared case-sensitively and values are stored as given; for <resource
	 * page="1" pagesize="20">, the result gets page "1" and pagesize "20", while count and dbtotal
	 * stay unset.
	 */
	private MovieResource parseMovieResourceAttributes(XmlPullParser parser) {

		MovieResource movieResource = new MovieResource();
		int attrCount = 0;

		attrCount = parser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = parser.getAttributeName(i);
			if (attrName.equals("page")) {
				movieResource.setPage(parser.getAttributeValue(i));
			} else if (attrName.equals("pagesize")) {
				movieResource.setPagesize(parser.getAttributeValue(i));
			} else if (attrName.equals("count")) {
				movieResource.setCount(parser.getAttributeValue(i));
			} else if (attrName.equals("dbtotal")) {
				movieResource.setDbtotal(parser.getAttributeValue(i));
			}
		}

		return movieResource;
	}

	/**
	 * Called at each movieinfo start tag, so every movie starts from a fresh object that carries
	 * only its index and percent attributes.
	 */
	private MovieInfo parseMovieInfoAttributes(XmlPullParser parser) {

		MovieInfo movieInfo = new MovieInfo();
		int attrCount = 0;

		attrCount = parser.getAttributeCount();
		for (int i = 0; i < attrCount; i++) {
			String attrName = parser.getAttributeName(i);
			if (attrName.equals("index")) {
				movieInfo.setIndex(parser.getAttributeValue(i));
			} else if (attrName.equals("percent")) {
				movieInfo.setPercent(parser.getAttributeValue(i));
			}
		}

		return movieInfo;
	}

	public MovieResource ParseFileByPull(File file) {

		MovieResource movieResource = null;

		try {
			// The file stream is closed after ParseByPull returns; open failures and parser setup
			// failures print a stack trace and return null.
			InputStream in = new FileInputStream(file);

			XmlPullParser parser = Xml.newPullParser();

			parser.setInput(in, "utf-8");

			movieResource = ParseByPull(parser);

			in.close();
			return movieResource;

		} catch (IOException e) {

			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e) {

			e.printStackTrace();
			return null;
		}
	}

	public MovieResource ParseUrlByPull(String url, Context context) {

		MovieResource movieResource = null;
		HttpUtil httpUtil = new HttpUtil(context);
		InputStream in = null;
		try {
			in = httpUtil.doGet(url, null, -1, -1, null);
			// A null stream from doGet returns null, and the finally block still passes it to
			// closeInputStream.
			if (in == null) {
				return null;
			}

			XmlPullParser parser = Xml.newPullParser();

			parser.setInput(in, "utf-8");

			movieResource = ParseByPull(parser);

			return movieResource;

		} catch (XmlPullParserException e) {

			e.printStackTrace();
			return null;
		} finally {
			httpUtil.closeInputStream(in);
		}
	}

	private MovieResource ParseByPull(XmlPullParser parser) {

		MovieResource movieResource = null;
		MovieInfo movieInfo = null;

		int eventType;
		String tagName;
		// One list is created per call and filled across the walk; it reaches the result only when
		// the resource end tag is seen.
		ArrayList<MovieInfo> movieInfoList = new ArrayList<MovieInfo>();

		try {
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_TAG:
					tagName = parser.getName();

					if (!"resource".equals(tagName) && parser.getDepth() == 1) {
						return null;// 第一个节点不是resource
					}

					// The resource start tag creates the result, so it must come before the
					// closing tag that attaches the list to it.
					if ("resource".equals(tagName)) {
						movieResource = parseMovieResourceAttributes(parser);
					} else if ("movieinfo".equals(tagName)) {
						// Every following field tag writes into this movieInfo until the next
						// movieinfo start tag replaces it; fields are matched by tag name alone,
						// whatever their parent.
						movieInfo = parseMovieInfoAttributes(parser);
					} else if ("categoryid".equals(tagName)) {
						// nextText reads the element's text and leaves the parser on its end tag,
						// which the next() call at the bottom of the loop steps past, so leaf end
						// tags never reach the END_TAG case.
						movieInfo.setCategoryid(parser.nextText());
					} else if ("ispid".equals(tagName)) {
						movieInfo.setIspid(parser.nextText());
					} else if ("epgid".equals(tagName)) {
						movieInfo.setEpgid(parser.nextText());
					} else if ("id".equals(tagName)) {
						movieInfo.setId(parser.nextText());
					} else if ("mid".equals(tagName)) {
						movieInfo.setMid(parser.nextText());
					} else if ("mtype".equals(tagName)) {
						movieInfo.setMtype(parser.nextText());
					} else if ("cnname".equals(tagName)) {
						movieInfo.setCnname(parser.nextText());
					} else if ("enname".equals(tagName)) {
						movieInfo.setEnname(parser.nextText());
					} else if ("cnabbr".equals(tagName)) {
						movieInfo.setCnabbr(parser.nextText());
					} else if ("pyname".equals(tagName)) {
						movieInfo.setPyname(parser.nextText());
					} else if ("pyacronym".equals(tagName)) {
						movieInfo.setPyacronym(parser.nextText());
					} else if ("pysmarty".equals(tagName)) {
						movieInfo.setPysmarty(parser.nextText());
					} else if ("country".equals(tagName)) {
						movieInfo.setCountry(parser.nextText());
					} else if ("years".equals(tagName)) {
						movieInfo.setYears(parser.nextText());
					} else if ("genre".equals(tagName)) {
						movieInfo.setGenre(parser.nextText());
					} else if ("director".equals(tagName)) {
						movieInfo.setDirector(parser.nextText());
					} else if ("actor".equals(tagName)) {
						movieInfo.setActor(parser.nextText());
					} else if ("watchfocus".equals(tagName)) {
						movieInfo.setWatchfocus(parser.nextText());
					} else if ("storyintro".equals(tagName)) {
						movieInfo.setStoryintro(parser.nextText());
					} else if ("bigposterurl".equals(tagName)) {
						movieInfo.setBigposterurl(parser.nextText());
					} else if ("smallposterurl".equals(tagName)) {
						movieInfo.setSmallposterurl(parser.nextText());
					} else if ("endGrade".equals(tagName)) {
						movieInfo.setEndGrade(parser.nextText());
					} else if ("pysort".equals(tagName)) {
						movieInfo.setPysort(parser.nextText());
					} else if ("studio".equals(tagName)) {
						movieInfo.setStudio(parser.nextText());
					} else if ("language".equals(tagName)) {
						movieInfo.setLanguage(parser.nextText());
					} else if ("duration".equals(tagName)) {
						movieInfo.setDuration(parser.nextText());
					} else if ("series".equals(tagName)) {
						movieInfo.setSeries(parser.nextText());
					} else if ("summary".equals(tagName)) {
						movieInfo.setSummary(parser.nextText());
					}
					break;

				case XmlPullParser.END_TAG:
					tagName = parser.getName();
					// Appending on the end tag adds each movieinfo once, after all its fields are
					// set; for two movieinfo elements, the list ends with two entries in document
					// order.
					if ("movieinfo".equals(tagName)) {
						movieInfoList.add(movieInfo);
					} else if ("resource".equals(tagName)) {
						movieResource.setMovieInfoList(movieInfoList);
					}
					break;

				default:
					break;
				}
				eventType = parser.next();
			}

			return movieResource;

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
	}
}
