// Stand-in for umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves:
// events go to the log only; an online config parameter answers the system property
// "umeng.config.<key>" of the host, empty when unset.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	private MobclickAgent() {
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, eventId);
	}

	public static void onEvent(Context context, String eventId, String value) {
		Log.i(TAG, eventId + " " + value);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		Log.i(TAG, eventId + " " + attributes);
	}

	public static String getConfigParams(Context context, String key) {
		// A host system property here; the SDK fetches online config.
		return System.getProperty("umeng.config." + key, "");
	}
}
