/*
 * Pairs a video's mid with its state code through plain accessors, and OnlineStateInfo collects a
 * list of these.
 */
package com.mirono.android.client.data.model.common;

/**
 * Online state of one video.
 */
public class VideoState {

	private int mid;
	private String stateCode;

	public int getMid() {
		return mid;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
}
