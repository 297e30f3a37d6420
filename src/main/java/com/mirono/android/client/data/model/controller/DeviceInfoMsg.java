/*
 * Holds the attributes and name that a TV sends about itself, and toString prints all five fields
 * for logging.
 */
package com.mirono.android.client.data.model.controller;

/**
 * A device as the TV describes itself.
 */
public class DeviceInfoMsg {
	public String type;
	public String ip;
	public String id;
	public String uid;
	public String name;

	@Override
	public String toString() {
		return "DeviceInfoMsg [type=" + type + ", ip=" + ip + ", id=" + id + ", uid=" + uid
				+ ", name=" + name + "]";
	}
}
