// Stand-in for zuiapps' intent.IntentUtils (com.zuiapps.suite.utils.intent), a library no registry
// serves: whether an activity answers an intent.
package com.zuiapps.suite.utils.intent;

import android.content.Context;
import android.content.Intent;

public final class IntentUtils {
	private IntentUtils() {
	}

	public static boolean canResolveIntent(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	public static boolean isIntentAvailable(Context context, Intent intent) {
		return canResolveIntent(context, intent);
	}
}
