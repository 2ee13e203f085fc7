// Stand-in for zuiapps' analytics SDK (com.zuiapps.sdk.analytics.PromoteTracker), which no registry
// serves: promote clicks go to the log only.
package com.zuiapps.sdk.analytics;

import android.content.Context;
import android.util.Log;

import com.zuiapps.sdk.analytics.model.PromoteClickType;

import java.util.HashMap;

public final class PromoteTracker {
	private PromoteTracker() {
	}

	public static void trackClick(Context context, String promoteId, PromoteClickType type,
			HashMap<String, String> attributes) {
		Log.i("PromoteTracker", promoteId + " " + type + " " + attributes);
	}
}
