// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushClient), which no registry serves:
// registering connects to nothing and registers nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public final class MiPushClient {
	private MiPushClient() {
	}

	public static void registerPush(Context context, String appId, String appKey) {
		Log.i("MiPushClient", "push stand-in: nothing registered for " + appId);
	}
}
