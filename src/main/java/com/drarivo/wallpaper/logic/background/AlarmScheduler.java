/*
 * Schedules a one-shot wake-up alarm that opens DailyChangeWallpaperActivity at a chosen time of
 * day, and keeps the enabled flag and the target time in AppPreferences. scheduleDaily, scheduleAt
 * and scheduleTomorrow each work out a time in the device zone, save it and register it with
 * AlarmManager. All three use an equal PendingIntent, so a later call replaces the earlier alarm.
 * cancelAlarm clears the flag and removes that alarm. restoreAlarm registers the saved time again,
 * but only while the flag is set.
 */
package com.drarivo.wallpaper.logic.background;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.share.ChangeIntervalUtil;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.ui.activity.DailyChangeWallpaperActivity;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmScheduler {

    /**
     * Always an application context, as the constructor ensures.
     */
    private Context context;

    public AlarmScheduler(Context context) {

        // An Application is kept as it is; any other context is swapped for its application
        // context, so the scheduler does not hold on to an Activity.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Request code 0 and an intent with only the activity class give an equal PendingIntent on
     * every call, which is what lets set replace the alarm and cancel find it. FLAG_UPDATE_CURRENT
     * reuses an existing PendingIntent instead of making another.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent(context, DailyChangeWallpaperActivity.class);

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void scheduleDaily() {

        // The alarm goes to the next time the clock shows the hour and minute stored in
        // ChangeIntervalUtil.
        int hour = ChangeIntervalUtil.getHour();
        int minute = ChangeIntervalUtil.getMinute();

        // The flag is written before the try block, so it is stored as enabled even if a later
        // step throws.
        AppPreferences.getInstance(context).setEveryDayUpdateEnabled(true);

        try {
            long now = System.currentTimeMillis();

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Fields are set in the device's zone, so hour 8 is 08:00 on the phone's clock.
            calendar.setTimeZone(TimeZone.getDefault());
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long time = calendar.getTimeInMillis();

            // Example: with a target of 08:00 and now 21:00, today's 08:00 has passed, so a day is
            // added and the alarm is tomorrow at 08:00; at 07:00, today's 08:00 stands. If now
            // equals the target to the millisecond, today's time is kept.
            if (now > time) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                time = calendar.getTimeInMillis();
            }

            // Saved so that restoreAlarm can register the same moment again.
            AppPreferences.getInstance(context).setEveryDayAlarmTime(time);

            DebugLogger.logSetAlarm(context, time);

            Logger.debug("", "set next alarm=" + DateHelper.format(time));

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP works on wall-clock time and wakes the device; each call registers one
            // alarm that does not repeat.
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, createPendingIntent());
        } catch (Throwable e) {
        }
    }

    /**
     * Uses the given hour and minute for today and never compares them with the current time;
     * AlarmManager delivers an alarm whose time has already passed straight away.
     */
    public void scheduleAt(int hour, int minute) {

        AppPreferences.getInstance(context).setEveryDayUpdateEnabled(true);

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.setTimeZone(TimeZone.getDefault());
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long time = calendar.getTimeInMillis();

            AppPreferences.getInstance(context).setEveryDayAlarmTime(time);

            DebugLogger.logSetAlarm(context, time);

            Logger.debug("", "set next alarm=" + DateHelper.format(time));

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, createPendingIntent());
        } catch (Throwable e) {
        }
    }

    /**
     * Always moves one day ahead: with a target of 23:30 called at 08:00, the alarm is set for
     * tomorrow at 23:30 even though today's 23:30 is still to come.
     */
    public void scheduleTomorrow() {

        int hour = ChangeIntervalUtil.getHour();
        int minute = ChangeIntervalUtil.getMinute();

        AppPreferences.getInstance(context).setEveryDayUpdateEnabled(true);

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.setTimeZone(TimeZone.getDefault());
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long time = calendar.getTimeInMillis();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            time = calendar.getTimeInMillis();

            AppPreferences.getInstance(context).setEveryDayAlarmTime(time);

            DebugLogger.logSetAlarm(context, time);

            Logger.debug("", "set next alarm=" + DateHelper.format(time));

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, createPendingIntent());
        } catch (Throwable e) {
        }
    }

    public void cancelAlarm() {

        // The flag is cleared first, so restoreAlarm will not bring the alarm back even if
        // cancelling throws.
        AppPreferences.getInstance(context).setEveryDayUpdateEnabled(false);

        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Logger.debug("", "alarmTime cancel=" + AppPreferences.getInstance(context).isEveryDayUpdate());
            // cancel matches on an equal PendingIntent, which createPendingIntent builds again
            // here.
            alarmManager.cancel(createPendingIntent());
        } catch (Throwable e) {
        }
    }

    public void restoreAlarm() {
        // The saved time is used as it is, so a time that has already passed fires at once.
        if (AppPreferences.getInstance(context).isEveryDayUpdate()) {
            try {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                long alarmTime = AppPreferences.getInstance(context).getEveryDayAlarmTime();

                Logger.debug("", "alarmTime reset=" + DateHelper.format(alarmTime));

                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, createPendingIntent());
            } catch (Throwable e) {
            }

        }
    }
}
