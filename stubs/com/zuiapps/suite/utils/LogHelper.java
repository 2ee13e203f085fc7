// Stand-in for zuiapps' LogHelper (com.zuiapps.suite.utils), a library no registry serves: debug and
// info lines to Android's log.
package com.zuiapps.suite.utils;

import android.text.TextUtils;
import android.util.Log;

public final class LogHelper {
	private static final String TAG = "LogHelper";

	private LogHelper() {
	}

	private static String tag(String tag) {
		return TextUtils.isEmpty(tag) ? TAG : tag;
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag(tag), String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag(tag), String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	/** Debug lines under the tag "Logger". */
	public static final class Logger {
		private Logger() {
		}

		public static void debug(String msg) {
			Log.d("Logger", String.valueOf(msg));
		}
	}
}
