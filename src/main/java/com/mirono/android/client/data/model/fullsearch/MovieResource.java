/*
 * Holds one result page of the full-text search: page, pagesize, count and dbtotal as strings,
 * plus the MovieInfo list. MironoData.ParseMovieResource returns it.
 */
package com.mirono.android.client.data.model.fullsearch;

import java.util.ArrayList;

/**
 * One page of a full-text movie search.
 */
public class MovieResource {

	private String page;
	private String pagesize;
	private String count;
	private String dbtotal;
	/**
	 * The list is stored by reference and is never checked against count or pagesize.
	 */
	private ArrayList<MovieInfo> movieInfoList;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getDbtotal() {
		return dbtotal;
	}

	public void setDbtotal(String dbtotal) {
		this.dbtotal = dbtotal;
	}

	public ArrayList<MovieInfo> getMovieInfoList() {
		return movieInfoList;
	}

	public void setMovieInfoList(ArrayList<MovieInfo> movieInfoList) {
		this.movieInfoList = movieInfoList;
	}
}
