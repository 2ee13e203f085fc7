// Stand-in for Xiaomi push's message receiver (com.xiaomi.mipush.sdk, short name k), which no
// registry serves: a delivered push broadcast carries either a command result (extras "command",
// "command_arguments", "reason", "result_code") or a message (extra "content"), handed to a(...).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class k extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("command")) {
			a(context, new g(intent.getStringExtra("command"), intent.getStringArrayListExtra("command_arguments"),
					intent.getStringExtra("reason"), intent.getLongExtra("result_code", b.a)));
		} else {
			a(context, new h(intent.getStringExtra("content")));
		}
	}

	/** A command's result (register, set-alias, subscribe-topic...). */
	public void a(Context context, g commandMessage) {
	}

	/** A pushed message. */
	public void a(Context context, h message) {
	}
}
