package com.mirono.android.client.data.model.common;

/**
 * One feedback type to choose from.
 */
public class Option {
	public String code;
	public String text;
}
