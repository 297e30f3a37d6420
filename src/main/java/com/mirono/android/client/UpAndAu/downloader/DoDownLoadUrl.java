package com.mirono.android.client.UpAndAu.downloader;

import java.util.ArrayList;

/**
 * The addresses to try for one file.
 */
public class DoDownLoadUrl {

	/**
	 * Item 0 is the given address. ApkDownloader switches to item 1 as a backup when the list has
	 * one; an address of its own has none.
	 */
	public ArrayList<String> prepareDownLoadUrl(String downLoadUrl) {
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(downLoadUrl);
		return urls;
	}
}
