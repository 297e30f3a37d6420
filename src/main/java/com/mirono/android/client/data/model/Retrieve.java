package com.mirono.android.client.data.model;

import com.mirono.android.client.data.model.common.Filter;
import java.util.ArrayList;

/**
 * Filters to retrieve the videos of a category by.
 */
public class Retrieve {
	public String categoryId;
	public String categoryCode;
	public ArrayList<Filter> filterArray;
}
