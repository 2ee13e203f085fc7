/*
 * Broadcasts the package's alarm action without the next-alarm extra, so AlarmManagerReceiver uses
 * its default of true and a failed load reschedules. setPackage limits delivery to this app.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.zuiapps.suite.utils.app.PackageInfoUtils;

class DelayedAutoChangeTask implements Runnable {
    final ScreenOnReceiver screenReceiver;
    final Context context;

    DelayedAutoChangeTask(ScreenOnReceiver receiver, Context context) {
        this.screenReceiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        context.sendBroadcast(new Intent(PackageInfoUtils.getPackageName(context)
                + AlarmManagerReceiver.ALARM_INTENT_SUFFIX).setPackage(context.getPackageName()));
    }
}
