package com.mirono.android.client.data.model;

/**
 * Text of the help page.
 */
public class HelpMirono {
	public String Introduction;
}
