package com.mirono.android.client.data.model.transscreen;

/**
 * One video sent between the phone and the TV.
 */
public class ContentMsg {
	public String sid;
	public String filmmid;
	public String playTime;
	public String videoType;
	public String filmName;

	@Override
	public String toString() {
		return "ContentMsg [sid=" + sid + ", filmmid=" + filmmid + ", playTime=" + playTime
				+ ", videoType=" + videoType + ", filmName=" + filmName + "]";
	}
}
