package com.mirono.android.client.data.model.common;

/**
 * Where and when a play record was last watched.
 */
public class PlayInfo {
	public String lastTime;
	public String playProgress;
	public String deviceType;
}
