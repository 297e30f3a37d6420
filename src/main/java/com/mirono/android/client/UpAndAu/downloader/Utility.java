package com.mirono.android.client.UpAndAu.downloader;

import com.mirono.android.client.util.log.Logger;

/**
 * Logging and waiting for the downloader.
 */
public class Utility {
	private static final String TAG = "Downloader";

	public static void log(String msg) {
		Logger.debug(TAG, msg);
	}

	public static void log(int value) {
		Logger.debug(TAG, Integer.toString(value));
	}

	/**
	 * Waits millis milliseconds; an interrupt ends the wait early.
	 */
	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
