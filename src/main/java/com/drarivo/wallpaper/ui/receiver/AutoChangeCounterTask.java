/*
 * Reschedules the auto-change alarm after a failed load, using a persisted daily run count. Below
 * 10 it schedules a retry at the hour ChangeIntervalUtil gives for that count and stores count +
 * 1. At 10 or more it schedules tomorrow's alarm and resets the count to 0.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.drarivo.wallpaper.logic.background.AlarmScheduler;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.share.ChangeIntervalUtil;

class AutoChangeCounterTask implements Runnable {
    final AbstractAutoChangeReceiver outer;
    final Context context;

    AutoChangeCounterTask(AbstractAutoChangeReceiver receiver, Context context) {
        this.outer = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        int count = AppPreferences.getInstance(context).getEveryDayUpdateRunCount();
        if (count >= 10) {
            // The scheduler is created on the receiver the first time it is needed and is reused
            // by later tasks.
            if (outer.helper == null) {
                outer.helper = new AlarmScheduler(context);
            }
            outer.helper.scheduleTomorrow();
            AppPreferences.getInstance(context).setEveryDayUpdateRunCount(0);
        } else {
            if (outer.helper == null) {
                outer.helper = new AlarmScheduler(context);
            }
            // Example: a count of 3 schedules a retry at getRetryHour(3) and stores 4.
            outer.helper.scheduleAt(ChangeIntervalUtil.getRetryHour(count), ChangeIntervalUtil.getRetryMinute());
            AppPreferences.getInstance(context)
                    .setEveryDayUpdateRunCount(count + 1);
        }
    }
}
