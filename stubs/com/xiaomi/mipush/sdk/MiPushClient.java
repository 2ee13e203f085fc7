// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushClient), which no registry serves:
// registering connects to nothing and registers nothing; COMMAND_SUBSCRIBE_TOPIC and
// COMMAND_UNSUBSCRIBE_TOPIC name the commands that subscribe to a topic and unsubscribe.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public final class MiPushClient {
	public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
	public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";

	private MiPushClient() {
	}

	public static void registerPush(Context context, String appId, String appKey) {
		// No register result reaches onCommandResult, unlike the SDK.
		Log.i("MiPushClient", "push stand-in: nothing registered for " + appId);
	}
}
