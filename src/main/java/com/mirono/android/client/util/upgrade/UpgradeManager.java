package com.mirono.android.client.util.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class UpgradeManager {
	private static UpgradeManager instance = null;

	public static synchronized UpgradeManager GetInstance() {
		if (instance == null) {
			instance = new UpgradeManager();
		}
		return instance;
	}

	/**
	 * Starts the installer on apk in a new task.
	 */
	public void install(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
