/*
 * Handles the auto-change alarm broadcast by reading whether this is the next scheduled alarm,
 * starting the wallpaper load and logging an analytics event with the current network type.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.zuiapps.sdk.analytics.AnalyticsAgent;
import com.zuiapps.suite.utils.device.DeviceUtil;

import java.util.HashMap;

public class AlarmManagerReceiver extends AbstractAutoChangeReceiver {
    /**
     * 默认闹钟Action后缀
     */
    public static String ALARM_INTENT_SUFFIX = "_alarm_receiver_intent";
    /**
     * 是否为下一次闹钟
     */
    public static String NEXT_ALARM_EXTRA = "is_next_alarm";

    @Override public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Defaults to true when the extra is absent, and DelayedAlarmTask sends false.
        boolean isNext = intent.getBooleanExtra(NEXT_ALARM_EXTRA, true);
        loadAutoData(context, isNext);
        HashMap<String, String> env = new HashMap<String, String>();
        env.put("netWork", DeviceUtil.getNetworkType(context));
        AnalyticsAgent.logEvent(context, "auto_change_paper",
                "auto_change_paper_succ_env",
                env);
    }
}
