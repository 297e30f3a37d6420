/*
 * Holds one video summary as public fields. CategoryParser fills name through description from the
 * text of child elements, and every value except the int videoId stays a raw string.
 */
package com.mirono.android.client.data.model.common;

/**
 * Summary of one video: attributes and text children of a VideoAbstract element.
 */
public class VideoAbstract {
	/**
	 * videoId is the only numeric field, so it reads 0, not null, when never set.
	 */
	public int videoId;
	public String videoType;
	public String duration;
	public String episodCount;
	public String currentEpisodCount;
	public String hd;
	public String language;
	public String area;
	public String year;
	public String rating;
	public String detailUrl;
	public String posterUrl;
	public String bigPosterUrl;
	public String defaultPlayUrl;
	public String name;
	public String themeType;
	public String feature;
	public String actors;
	public String director;
	public String introduction;
	public String description;
}
