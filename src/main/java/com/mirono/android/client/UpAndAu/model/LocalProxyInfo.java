/*
 * Holds the two speed strings that MironoData.parserLocalProxyInfo reads from the RealtimeSpeed
 * and Downspeed elements; each stays null when its element is absent.
 */
package com.mirono.android.client.UpAndAu.model;

/**
 * Download speeds the local player proxy reports.
 */
public class LocalProxyInfo {

	private String realtimeSpeed;
	private String downspeed;

	public String getRealtimeSpeed() {
		return realtimeSpeed;
	}

	public void setRealtimeSpeed(String realtimeSpeed) {
		this.realtimeSpeed = realtimeSpeed;
	}

	public String getDownspeed() {
		return downspeed;
	}

	public void setDownspeed(String downspeed) {
		this.downspeed = downspeed;
	}
}
