/*
 * Public fields only: the video's id, the answer's result, and one ResumeInfo for each content
 * file that has a resume point.
 */
package com.mirono.android.client.data.model;

import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.ResumeInfo;
import java.util.ArrayList;

/**
 * Resume points of one video.
 */
public class PlayResume {
	public String version;
	public String videoId;
	public DataResult dataResult;
	public ArrayList<ResumeInfo> resumeInfoArray;
}
