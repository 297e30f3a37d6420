package com.mirono.android.client.data.model.common;

/**
 * One choice of a retrieve filter.
 */
public class Item {
	public String code;
	public String text;
}
