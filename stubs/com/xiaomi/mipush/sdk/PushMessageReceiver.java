// Stand-in for Xiaomi push's message receiver (com.xiaomi.mipush.sdk.PushMessageReceiver), which no
// registry serves: a delivered push broadcast carries either a command result (extras "command",
// "command_arguments", "reason", "result_code") or a message (extra "content"), handed to
// onCommandResult(...) or onReceiveMessage(...).
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("command")) {
			onCommandResult(context, new MiPushCommandMessage(intent.getStringExtra("command"), intent.getStringArrayListExtra("command_arguments"),
					intent.getStringExtra("reason"), intent.getLongExtra("result_code", ErrorCode.SUCCESS)));
		} else {
			onReceiveMessage(context, new MiPushMessage(intent.getStringExtra("content")));
		}
	}

	/** A command's result (register, set-alias, subscribe-topic...). */
	public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
	}

	/** A pushed message. */
	public void onReceiveMessage(Context context, MiPushMessage message) {
	}
}
