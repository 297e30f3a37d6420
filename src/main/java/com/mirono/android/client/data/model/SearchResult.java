/*
 * Public fields for one page of search results. count, pageIndex and pageSize are strings that
 * callers parse, and matching categories and videos come in separate lists, either of which may be
 * null.
 */
package com.mirono.android.client.data.model;

import com.mirono.android.client.data.model.common.CategoryAbstract;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.VideoAbstract;
import java.util.ArrayList;

/**
 * One page of search results.
 */
public class SearchResult {
	public String version;
	public String count;
	public String pageIndex;
	public String pageSize;
	public String pageUrl;
	public String searchWord;
	public DataResult dataResult;
	public ArrayList<CategoryAbstract> subCategoryAbstractArray;
	public ArrayList<VideoAbstract> videoArray;
}
