/*
 * Public fields for one page of videos related to the video in videoId. The paging values and the
 * count are kept as strings, and nothing is checked.
 */
package com.mirono.android.client.data.model;

import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.VideoAbstract;
import java.util.ArrayList;

/**
 * One page of videos related to a video.
 */
public class RelatedVideos {
	public String version;
	public String videoId;
	public String pageIndex;
	public String pageSize;
	public String count;
	public String pageUrl;
	public DataResult dataResult;
	public ArrayList<VideoAbstract> relatedVideoArray;
}
