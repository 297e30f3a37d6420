package com.mirono.android.client.util.phone;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the app on this device.
 */
public class DeviceUtil {

	/**
	 * The app's versionCode, or 0 when the package manager doesn't know the app.
	 */
	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
