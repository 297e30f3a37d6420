package com.mirono.android.client.data.model.common;

/**
 * Further details of a video beside its VideoAbstract.
 */
public class SecondaryVideoAbstract {
	public int videoId;
	public String releasedDate;
	public String englishName;
	public String company;
}
