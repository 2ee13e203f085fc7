/*
 * Writes one debug line under the AutoChange tag for each step of the automatic wallpaper change,
 * so the steps can be followed in order in the log. Alarm times are formatted by
 * DateHelper.format. Only logNetworkState reads its Context, which it needs to query the network.
 */
package com.drarivo.wallpaper.logic.background;

import android.content.Context;

import com.drarivo.wallpaper.logic.share.DateHelper;
import com.zuiapps.suite.utils.log.Logger;
import com.zuiapps.suite.utils.network.NetworkUtils;

/**
 * Trace of the auto-change steps in the log.
 */
public class DebugLogger {

    /**
     * Filtering the log on this tag shows only these steps.
     */
    private static final String TAG = "AutoChange";

    public static void logNetworkState(Context context) {
        // Both checks read the network state at the moment of the call.
        Logger.debug(TAG, "network available=" + NetworkUtils.isNetworkAvailable(context)
                + ", wifi=" + NetworkUtils.isWifiConnected(context));
    }

    public static void logSetAlarm(Context context, long time) {
        Logger.debug(TAG, "set alarm " + DateHelper.format(time));
    }

    public static void logReceive(Context context, long time) {
        Logger.debug(TAG, "alarm received, set for " + DateHelper.format(time));
    }

    public static void logResetAlarm(Context context) {
        Logger.debug(TAG, "reset alarm after boot");
    }

    public static void logConnectionFinish(Context context) {
        Logger.debug(TAG, "wallpaper list received");
    }

    public static void logLoadBitmapStart(Context context, String msg) {
        Logger.debug(TAG, "load bitmap start " + msg);
    }

    public static void logLoadBitmapEnd(Context context, String msg) {
        Logger.debug(TAG, "load bitmap end " + msg);
    }

    public static void logSetPaperSuccess(Context context) {
        Logger.debug(TAG, "wallpaper set");
    }
}
