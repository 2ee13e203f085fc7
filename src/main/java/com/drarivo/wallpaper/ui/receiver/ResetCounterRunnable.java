/*
 * Runs after a wallpaper is applied. It clears the daily retry count so the next run of failures
 * starts at zero, then schedules tomorrow's alarm through the receiver's AlarmScheduler, creating
 * it if needed.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.drarivo.wallpaper.logic.background.AlarmScheduler;
import com.drarivo.wallpaper.logic.db.AppPreferences;

class ResetCounterRunnable implements Runnable {
    final WallpaperBaseReceiver outer;
    final Context context;

    ResetCounterRunnable(WallpaperBaseReceiver receiver, Context context) {
        this.outer = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        AppPreferences.getInstance(context).setEveryDayUpdateRunCount(0);
        if (outer.helper == null) {
            outer.helper = new AlarmScheduler(context);
        }
        outer.helper.scheduleTomorrow();
    }
}
