/*
 * Holds the Device document from a TV_Response Body, with the same fields that
 * generateDeviceUserInfo writes. toString includes every field for debug logging.
 */
package com.mirono.android.client.data.model.controller;

/**
 * The user bound to a TV.
 */
public class DeviceUserInfoMsg {
	public String type;
	public String uid;
	public String oemid;
	public String spid;
	public String epgid;
	public String hid;
	public String clientType;
	public String info;

	@Override
	public String toString() {
		return "DeviceUserInfoMsg [type=" + type + ", uid=" + uid + ", oemid=" + oemid
				+ ", spid=" + spid + ", epgid=" + epgid + ", hid=" + hid + ", clientType=" + clientType
				+ ", info=" + info + "]";
	}
}
