package com.mirono.android.client.data.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Entry addresses of the EPG, as a list and by key.
 */
public class UrlInfo {
	public String version;
	public ArrayList<UrlListInfo> urllist;
	public HashMap<String, String> entryUrlMap;
}
