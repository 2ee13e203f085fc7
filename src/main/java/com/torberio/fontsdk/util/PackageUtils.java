/*
 * Asks PackageManager about another app by package name, logging each lookup under the FontSDKLOG
 * tag. One method reports whether the package is installed and the other returns its version code.
 */
package com.torberio.fontsdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public final class PackageUtils {
	
	public static boolean isInstalled(Context context, String packageName) {
		PackageInfo pi = null;
		try {
			Log.i("FontSDKLOG", "the applicaton is " + context.toString() + ", the package name is " + packageName);
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// NameNotFoundException leaves pi null, so an unknown package reads as not installed.
		return pi != null;
	}
	
	public static int getVersionCode(Context context, String packageName) {
		// This 0 is returned when the package is not found, the same value a package with version
		// code 0 would give.
		int version = 0;
		try {
			Log.i("FontSDKLOG", "the applicaton is " + context.toString() + ", the package name is " + packageName);
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			// versionCode is read from the same getPackageInfo call with flags set to 0.
			version = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}
	
}
