package com.mirono.android.client.data.model;

/**
 * Text of the about page.
 */
public class AboutMirono {
	public String Introduction;
}
