// Stand-in for Xiaomi push's message receiver (com.xiaomi.mipush.sdk, short name k), which no
// registry serves: since push registers nothing, no command result or message ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class k extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}

	/** A command's result (register, set-alias, subscribe-topic...). */
	public void a(Context context, g commandMessage) {
	}

	/** A pushed message. */
	public void a(Context context, h message) {
	}
}
