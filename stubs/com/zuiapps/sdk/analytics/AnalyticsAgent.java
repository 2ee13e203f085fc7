// Stand-in for zuiapps' analytics SDK (com.zuiapps.sdk.analytics.AnalyticsAgent), which no registry
// serves: events go to the log only.
package com.zuiapps.sdk.analytics;

import android.content.Context;
import android.util.Log;

import com.zuiapps.sdk.analytics.model.PromoteType;

import java.util.HashMap;

public final class AnalyticsAgent {
	private static final String TAG = "AnalyticsAgent";

	private AnalyticsAgent() {
	}

	public static void logEvent(Context context, String category, String event, HashMap<String, String> attributes) {
		Log.i(TAG, category + " " + event + " " + attributes);
	}

	public static void logSimpleEvent(Context context, String category, String event) {
		Log.i(TAG, category + " " + event);
	}

	public static void onPromoteEvent(Context context, String promoteId, PromoteType type,
			HashMap<String, String> attributes) {
		Log.i(TAG, "promote " + promoteId + " " + type + " " + attributes);
	}
}
