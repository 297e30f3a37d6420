/*
 * Bundles a list of VideoState entries with the DataResult of the request.
 * MironoData.ParseOnlineStateInfo returns one of these.
 */
package com.mirono.android.client.data.model.controller;

import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.VideoState;
import java.util.ArrayList;

/**
 * Online states of videos.
 */
public class OnlineStateInfo {

	/**
	 * The setter stores the caller's list itself, so later changes to that list show through the
	 * getter.
	 */
	private ArrayList<VideoState> videoStateArray;
	private DataResult dataResult;

	public ArrayList<VideoState> getVideoStateArray() {
		return videoStateArray;
	}

	public void setVideoStateArray(ArrayList<VideoState> videoStateArray) {
		this.videoStateArray = videoStateArray;
	}

	public DataResult getDataResult() {
		return dataResult;
	}

	public void setDataResult(DataResult dataResult) {
		this.dataResult = dataResult;
	}
}
