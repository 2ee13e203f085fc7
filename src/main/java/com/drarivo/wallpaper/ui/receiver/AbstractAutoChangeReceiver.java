/*
 * Starts an automatic wallpaper change by logging the trigger, resetting the retry counter and
 * requesting one item of category 0 through WallpaperApi, with the reply going to
 * ImageResponseHandler. When loading gives up, loadAutoImage posts AutoChangeCounterTask on the
 * shared handler to reschedule, but only if isUpdate is true.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.zuiapps.suite.utils.LogHelper;
import com.drarivo.wallpaper.logic.background.DebugLogger;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.api.WallpaperApi;

public abstract class AbstractAutoChangeReceiver extends WallpaperBaseReceiver {
    /**
     * 数据加载重试次数
     */
    protected int retryCount = 0;

    protected void loadAutoData(final Context context, final boolean isNext) {
        LogHelper.log("alarm loadAutoData");
        // Reset here so each alarm starts with a fresh budget of three retries.
        retryCount = 0;
        DebugLogger.logReceive(context, AppPreferences.getInstance(context).getEveryDayAlarmTime());
        MobclickAgent.onEvent(context, "auto_change_paper_succ_env",
                DeviceUtil.getNetworkType(context));

        //加载自动切换壁纸
        WallpaperApi.getWallpaperCategory(context, 0L, 1, httpClient, new ImageResponseHandler(this, context, isNext));
    }

    @Override
    protected void loadAutoImage(Context context, boolean isUpdate) {
        if (isUpdate) {
            handler.post(new AutoChangeCounterTask(this, context));
        }
    }
}
