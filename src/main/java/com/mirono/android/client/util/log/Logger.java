package com.mirono.android.client.util.log;

import android.util.Log;

/**
 * The library's log, written through android.util.Log.
 */
public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}
}
