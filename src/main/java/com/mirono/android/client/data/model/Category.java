/*
 * Public fields for one page of a category. The paging values are strings that callers must
 * convert, and sub-categories and videos come in two separate lists. Unset fields stay null.
 */
package com.mirono.android.client.data.model;

import com.mirono.android.client.data.model.common.CategoryAbstract;
import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.VideoAbstract;
import java.util.ArrayList;

/**
 * One page of a category: its sub-categories and videos.
 */
public class Category {
	public String version;
	public String pageIndex;
	public String pageSize;
	public String pageCount;
	public String subPageSize;
	public DataResult dataResult;
	public ArrayList<CategoryAbstract> subCategoryAbstractArray;
	public ArrayList<VideoAbstract> videoAbstractArray;
}
