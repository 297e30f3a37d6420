/*
 * Groups the products for one film, together with count and time values that are kept as strings.
 */
package com.mirono.android.client.data.model.fee;

import java.util.ArrayList;

/**
 * The products a film can be bought with.
 */
public class ProductSet {

	/**
	 * count is text and is never checked against the size of filmProductList, so the two can
	 * disagree.
	 */
	private String count;
	private String time;
	private ArrayList<FilmProduct> filmProductList;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public ArrayList<FilmProduct> getFilmProductList() {
		return filmProductList;
	}

	public void setFilmProductList(ArrayList<FilmProduct> filmProductList) {
		this.filmProductList = filmProductList;
	}
}
