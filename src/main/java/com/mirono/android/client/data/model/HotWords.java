/*
 * Holds the words as one list, which the example prints.
 */
package com.mirono.android.client.data.model;

import java.util.ArrayList;

/**
 * Hot search words.
 */
public class HotWords {
	public ArrayList<String> wordArray;
}
