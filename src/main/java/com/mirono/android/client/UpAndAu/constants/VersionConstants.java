package com.mirono.android.client.UpAndAu.constants;

/**
 * Version of this upgrade module.
 */
public class VersionConstants {
	public static final String currentVersion = "1.0";
}
