// Stand-in for zuiapps' intent.IntentHelper (com.zuiapps.suite.utils.intent), a library no registry
// serves: whether an activity answers an intent.
package com.zuiapps.suite.utils.intent;

import android.content.Context;
import android.content.Intent;

public final class IntentHelper {
	private IntentHelper() {
	}

	public static boolean canResolve(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
