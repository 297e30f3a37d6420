package com.mirono.android.client.UpAndAu.util;

import com.mirono.android.client.UpAndAu.constants.AuxiliaryConstants;

/**
 * Builds the upgrade server's version check address on AuxiliaryConstants.Host.
 */
public class UrlListUtil {

	public static String getVersionCheckUrl(String oemid, String packageName,
			String hid, String localVersionCode, String appId) {
		return AuxiliaryConstants.Host + "/version?oemid=" + oemid
				+ "&packagename=" + packageName + "&hid=" + hid + "&version="
				+ localVersionCode + "&appid=" + appId;
	}

	/**
	 * The same check, which also reports the user.
	 */
	public static String getVersionCheckUrlForReport(String oemid,
			String packageName, String hid, String localVersionCode,
			String appId, String uid) {
		return getVersionCheckUrl(oemid, packageName, hid, localVersionCode,
				appId) + "&uid=" + uid;
	}
}
