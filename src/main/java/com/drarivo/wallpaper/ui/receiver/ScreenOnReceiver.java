/*
 * On screen-on, triggers a delayed auto change, limited to once every 10 minutes by a stored
 * screen-on timestamp. If the daily alarm time has passed, it posts DelayedAutoChangeTask. If not,
 * but the day's retry count is above 0, it posts DelayedAlarmTask. Both run 5 seconds later on a
 * Handler bound to the receiving thread's looper.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.drarivo.wallpaper.logic.db.AppPreferences;

/**
 * 壁纸锁屏广播
 */
public class ScreenOnReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Handler handler = new Handler();
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) { //开屏

            long now = System.currentTimeMillis();
            long everyDayAlarmTime = AppPreferences.getInstance(context).getEveryDayAlarmTime();
            int updateRunCount =AppPreferences.getInstance(context).getEveryDayUpdateRunCount();

            // 第一种：当前闹钟已经执行(当前时间>闹钟时间)，下一次自动换壁纸
            if (now > everyDayAlarmTime) {
                long todayLastChange = AppPreferences.getInstance(context).getEveryDayScreenOnDate();
                // Example: 10*60*1000 is 600000 ms, so a screen-on 5 minutes after the stored time
                // is skipped, while one 11 minutes later goes ahead and stores the new time.
                if (now-todayLastChange>= 10*60*1000) {
                    //更新开屏时间
                    AppPreferences.getInstance(context).setEveryDayScreenOnDate(now);
                    handler.postDelayed(new DelayedAutoChangeTask(this, context), 5 * 1000L);
                }
            } else if (updateRunCount > 0 ){ //第二种：当前闹钟还未执行(当前时间<闹钟时间)，执行闹钟操作
                long todayLastChange = AppPreferences.getInstance(context).getEveryDayScreenOnDate();
                if(now-todayLastChange>= 10*60*1000){
                    //更新开屏时间
                    AppPreferences.getInstance(context).setEveryDayScreenOnDate(now);
                    handler.postDelayed(new DelayedAlarmTask(this, context), 5 * 1000L);
                }
            }
        }
    }
}
