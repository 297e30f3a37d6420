/*
 * Public fields for one playable file; size, duration, index and bit rate are all kept as
 * unchecked strings.
 */
package com.mirono.android.client.data.model.common;

/**
 * One playable file of a video.
 */
public class Content {
	public String playUrl;
	public String contentFileId;
	public String contentSize;
	public String duration;
	public String contentIndex;
	public String bitRate;
	public String format;
	public String imageUrl;
	public String name;
}
