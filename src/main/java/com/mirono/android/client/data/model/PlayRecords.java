/*
 * Public fields for one page of play records. The paging values stay strings, and recordsArray
 * keeps the records in the order they were added.
 */
package com.mirono.android.client.data.model;

import com.mirono.android.client.data.model.common.DataResult;
import com.mirono.android.client.data.model.common.Record;
import java.util.ArrayList;

/**
 * One page of play records.
 */
public class PlayRecords {
	public String version;
	public String pageIndex;
	public String count;
	public String pageSize;
	public String pageUrl;
	public DataResult dataResult;
	public ArrayList<Record> recordsArray;
}
