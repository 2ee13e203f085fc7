// Stand-in for ActiveAndroid's util.Log: log lines under the tag "ActiveAndroid" or a given tag.
package com.activeandroid.util;

public final class Log {
	private static final String TAG = "ActiveAndroid";

	private Log() {
	}

	public static int v(String msg) {
		return android.util.Log.v(TAG, msg);
	}

	public static int v(String tag, String msg) {
		return android.util.Log.v(tag, msg);
	}

	public static int e(String msg) {
		return android.util.Log.e(TAG, msg);
	}
}
