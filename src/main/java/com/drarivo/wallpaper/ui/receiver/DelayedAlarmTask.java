/*
 * Broadcasts the package's alarm action with the next-alarm extra set to false.
 * AlarmManagerReceiver then runs a load whose isUpdate is false, so a failure does not reschedule.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.zuiapps.suite.utils.app.PackageInfoUtils;

class DelayedAlarmTask implements Runnable {
    final ScreenOnReceiver screenReceiver;
    final Context context;

    DelayedAlarmTask(ScreenOnReceiver receiver, Context context) {
        this.screenReceiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        Intent serviceIntent =new Intent(PackageInfoUtils.getPackageName(context)
                + AlarmManagerReceiver.ALARM_INTENT_SUFFIX);
        serviceIntent.setPackage(context.getPackageName());
        serviceIntent.putExtra(AlarmManagerReceiver.NEXT_ALARM_EXTRA, false);
        context.sendBroadcast(serviceIntent);
    }
}
