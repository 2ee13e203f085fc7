// Stand-in for zuiapps' log.Logger (com.zuiapps.suite.utils.log), a library no registry serves:
// debug lines to Android's log.
package com.zuiapps.suite.utils.log;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {
	private static final String TAG = "Logger";

	private Logger() {
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(TextUtils.isEmpty(tag) ? TAG : tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void logTag(String tag, String msg) {
		Log.i(TextUtils.isEmpty(tag) ? TAG : tag, String.valueOf(msg));
	}
}
