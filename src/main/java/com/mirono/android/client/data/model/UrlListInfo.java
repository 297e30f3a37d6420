/*
 * Plain key, name and value strings for one entry; UrlInfo keeps a list of these.
 */
package com.mirono.android.client.data.model;

/**
 * One entry address.
 */
public class UrlListInfo {
	public String key;
	public String name;
	public String value;
}
