/*
 * Holds the playing-video Device document read by TvPlayingVideoInfoParser. This is the layout
 * MironoData.generateTVPlayingVideoInfo writes: attributes such as mid, tvId and cyclePlay, plus
 * filmName, columnCode, dataUrl and info elements.
 */
package com.mirono.android.client.data.model.controller;

import com.mirono.android.client.data.model.transscreen.ContentMsg;
import java.util.List;

/**
 * The video a TV plays or is asked to play.
 */
public class PlayVideoInfoMsg {
	public String type;
	public String mid;
	public String sid;
	public String tvId;
	public String playingType;
	public String currentIndex;
	public String fromWhere;
	public String clientType;
	public String commandType;
	public String filmName;
	public String columnCode;
	public String dataUrl;
	public String info;
	/**
	 * As a primitive this defaults to false. The writer encodes it as cyclePlay "1" or "0".
	 */
	public boolean isCyclePlayVideo;
	/**
	 * On the writing side, these entries travel as a ContentList document inside the info element.
	 */
	public List<ContentMsg> contentList;

	@Override
	public String toString() {
		return "PlayVideoInfoMsg [type=" + type + ", mid=" + mid + ", sid=" + sid
				+ ", tvId=" + tvId + ", playingType=" + playingType + ", currentIndex=" + currentIndex
				+ ", fromWhere=" + fromWhere + ", clientType=" + clientType
				+ ", commandType=" + commandType + ", filmName=" + filmName
				+ ", columnCode=" + columnCode + ", dataUrl=" + dataUrl + ", info=" + info
				+ ", isCyclePlayVideo=" + isCyclePlayVideo + ", contentList=" + contentList + "]";
	}
}
