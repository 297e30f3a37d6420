package com.mirono.android.client.UpAndAu.constants;

/**
 * The upgrade check's settings and what the last check learned. Static and mutable, so every
 * reader sees the last value written.
 */
public class AuxiliaryConstants {
	/**
	 * Address of the upgrade server, such as http://host:port. Set by AppUpgradeAuxiliaryer's
	 * host argument; empty until then.
	 */
	public static String Host = "";
	public static String oemId;
	public static String appId;
	public static String packagename;
	public static String hid;
	public static String uid;
	public static String localIp;
	public static String sn;
	public static String sendtime;
	public static String checkVersionUrlReRequest;
	public static String downLoadUrl;
	public static boolean isCheckProxySpeed = false;
}
