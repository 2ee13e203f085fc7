/*
 * Re-arms the alarm service after boot or after the app package is replaced, through
 * DaemonHelper.startAlarmServiceByCheck. Ringer-mode and unlock broadcasts are matched but
 * ignored.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.zuiapps.suite.utils.LogHelper;
import com.drarivo.wallpaper.logic.background.DaemonHelper;
import com.drarivo.wallpaper.logic.background.DebugLogger;

public class AlarmResetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        LogHelper.info("", "intent.getAction()=" + intent.getAction());

        // Only the boot path also writes a reset entry to the debug log before restarting.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) { //开机
            DebugLogger.logResetAlarm(context);
            /**** 启动后台服务 ****/
            /**** 启动闹钟 ****/
            DaemonHelper.startAlarmServiceByCheck(context);
        } else if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) { //铃声模式变化
            // 不处理
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) { //解锁后
            // 不处理
        } else if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED)) { //升级
            /**** 启动后台服务 ****/
            /**** 启动闹钟 ****/
            DaemonHelper.startAlarmServiceByCheck(context);
        }
    }
}
