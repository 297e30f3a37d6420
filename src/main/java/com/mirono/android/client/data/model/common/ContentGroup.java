package com.mirono.android.client.data.model.common;

import java.util.ArrayList;

/**
 * A named group of contents, such as one source of an episode list.
 */
public class ContentGroup {
	public String groupCode;
	public String groupName;
	public ArrayList<Content> contentArray;
}
