/*
 * Holds the db, live, desktop, clientType and info values of the Device document built by
 * generateTvDeviceListInfo.
 */
package com.mirono.android.client.data.model.controller;

/**
 * The applications installed on a TV.
 */
public class TvAppListInfoMsg {
	public String type;
	public String db;
	public String live;
	public String desktop;
	public String clientType;
	public String info;

	@Override
	public String toString() {
		return "TvAppListInfoMsg [type=" + type + ", db=" + db + ", live=" + live
				+ ", desktop=" + desktop + ", clientType=" + clientType + ", info=" + info + "]";
	}
}
