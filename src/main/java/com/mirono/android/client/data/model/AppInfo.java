/*
 * Plain public fields for one offered application; version numbers are kept as strings, and
 * nothing is checked or defaulted.
 */
package com.mirono.android.client.data.model;

import com.mirono.android.client.data.model.common.DataResult;

/**
 * An application offered by the EPG.
 */
public class AppInfo {
	public String version;
	public DataResult dataResult;
	public String name;
	public String packageName;
	public String versionCode;
	public String versionName;
	public String downloadUrl;
}
