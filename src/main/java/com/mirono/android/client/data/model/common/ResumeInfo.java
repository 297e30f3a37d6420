package com.mirono.android.client.data.model.common;

/**
 * Where playing can resume for one content file.
 */
public class ResumeInfo {
	public String contentFileId;
	public String contentIndex;
	public String playProgress;
	public String deviceType;
}
