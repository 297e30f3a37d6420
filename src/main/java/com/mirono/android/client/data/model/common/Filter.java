package com.mirono.android.client.data.model.common;

import java.util.ArrayList;

/**
 * One retrieve filter with its items.
 */
public class Filter {
	public String type;
	public String name;
	public ArrayList<Item> itemArray;
}
