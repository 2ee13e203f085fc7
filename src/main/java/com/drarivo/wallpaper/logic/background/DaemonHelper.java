package com.drarivo.wallpaper.logic.background;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class DaemonHelper {

    /** After a boot or an update: re-arms the daily change if the user has it on. */
    public static void startAlarmServiceByCheck(Context context) {
        new AlarmScheduler(context).restoreAlarm();
    }

    /** The pid of the app's ":daemon" process, or 0 when it does not run. */
    public static int findDaemonPid(Context context) {
        String name = context.getPackageName() + ":daemon";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // May return null. On recent platforms it lists only the app's own processes, which
        // include ":daemon".
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (name.equals(process.processName)) {
                    return process.pid;
                }
            }
        }
        // 0 stands for "not running". No app process has pid 0.
        return 0;
    }
}
