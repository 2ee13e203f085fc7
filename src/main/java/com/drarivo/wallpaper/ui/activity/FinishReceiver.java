/*
 * Broadcast receiver that finishes its activity when an intent arrives with the activity's
 * package-specific finish action; BaseActivity registers it in onCreate with a filter for the same
 * action.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zuiapps.suite.utils.log.Logger;

final class FinishReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	FinishReceiver(final BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals("finish_action_name" + activity.getPackageName())) {
			Logger.debug("FinishBroadcastReceiver " + activity.toString());
			activity.finish();
		}
	}
}
