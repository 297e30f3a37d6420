/*
 * Public fields that summarize a category. categoryId alone is an int and reads 0 when unset; the
 * rest stay null.
 */
package com.mirono.android.client.data.model.common;

/**
 * Summary of one category.
 */
public class CategoryAbstract {
	public int categoryId;
	public String code;
	public String count;
	public String categoryUrl;
	public String pageUrl;
	public String iconUrl;
	public String categoryName;
	public String categoryIntroduction;
}
