/*
 * Base class for the auto-change receivers. It downloads a chosen ImageModel to a timestamped
 * file, sets it as the home and/or lock wallpaper, updates widgets and logs analytics. Subclasses
 * supply loadAutoImage, the fallback that every failure path calls with its isUpdate flag. Each
 * instance owns one Handler, created on the thread that builds the receiver, and one
 * AsyncHttpClient, and both are passed to the downloader. The AlarmScheduler field is filled the
 * first time a posted task needs it.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.zuiapps.sdk.analytics.AnalyticsAgent;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.zuiapps.suite.utils.LogHelper;
import com.drarivo.wallpaper.logic.background.AlarmScheduler;
import com.drarivo.wallpaper.logic.background.DebugLogger;
import com.drarivo.wallpaper.logic.background.WallpaperDownloader;
import com.drarivo.wallpaper.logic.background.WallpaperPaths;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaper;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 系统闹钟广播
 */
public abstract class WallpaperBaseReceiver extends BroadcastReceiver {
    /**
     * 闹钟Helper
     */
    protected AlarmScheduler helper;
    /**
     * 延迟执行器
     */
    protected Handler handler = new Handler();
    /**
     * 壁纸列表加载用http客户端
     */
    protected AsyncHttpClient httpClient = new AsyncHttpClient();

    /**
     * Sets the home wallpaper from the file and then schedules the next refresh. An IOException
     * propagates to WallpaperSetThread, which falls back to loadAutoImage. The suggested width is
     * twice the screen width, the usual size for a wallpaper that scrolls with home pages, except
     * on devices matched by the vendor check, where it is one screen wide.
     */
    void setWallpaperFromFile(Context context, File file) throws IOException {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        if(LockWallpaperMeizu.isMeizu()){
            manager.suggestDesiredDimensions(DeviceUtil.getScreenWidth(context), DeviceUtil.getScreenHeight(context));
        }else{
            manager.suggestDesiredDimensions(DeviceUtil.getScreenWidth(context) * 2, DeviceUtil.getScreenHeight(context));
        }
        // try-with-resources closes the stream even when setStream throws.
        try (FileInputStream in = new FileInputStream(file.getAbsolutePath())) {
            manager.setStream(in);
        }
        // Reached only if setStream succeeded.
        scheduleRefresh(context);
    }

    /**
     * Passes the file path to LockWallpaper with the application context. The refresh is scheduled
     * only when isSchedule is true, which lets the combined home-and-lock path avoid scheduling it
     * a second time.
     */
    final void setLockWallpaperFromFile(final Context context, final File file, final boolean isSchedule, Handler handler) {
        //在锁屏上显示
        LockWallpaper.Create(context.getApplicationContext()).setLockWallpaper(null,
                file.getAbsolutePath(),
                true,
                handler);
        if (isSchedule) {
            scheduleRefresh(context);
        }
    }

    /**
     * 计入下次刷新数据
     */
    protected void scheduleRefresh(Context context) {
        // Posting to the handler runs the reset on the handler's thread rather than the caller's,
        // which for WallpaperSetThread is a background thread.
        handler.post(new ResetCounterRunnable(this, context));
    }

    /**
     * 设置壁纸成功回调
     *
     * @param context 上下文
     * @param model   应用的壁纸
     */
    protected void onWallpaperApplied(Context context, ImageModel model) {
        // Records the applied image's id and description to both analytics SDKs and to the debug
        // log.
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("imageId", model.getId() + "");
        event.put("imageDesc", model.getDesc());
        MobclickAgent.onEvent(context, "auto_change_paper_succ", event);
        DebugLogger.logSetPaperSuccess(context);

        AnalyticsAgent.logSimpleEvent(context, "auto_change_paper",
                "auto_change_paper_succ");
    }

    /**
     * 下载指定壁纸
     *
     * @param context  上下文
     * @param imgModel 壁纸
     */
    protected void downloadAndApply(final Context context,
                                    final ImageModel imgModel,
                                    final boolean isUpdate) {
        // 下载指定壁纸
        String url = WallpaperDownloader.buildMeizuThumbnailUrl(context, imgModel);
        LogHelper.debug("", "alarm url=" + url);
        // The current time in milliseconds gives each download a new file name. The path from
        // WallpaperPaths must end with a separator for this concatenation to land inside the
        // directory.
        final File downloadFile = new File(WallpaperPaths.getWallpaperPath(context) +
                "zuimei_wallpaper_" + System.currentTimeMillis());
        DebugLogger.logLoadBitmapStart(context, url + "___________" + imgModel.toString());

        // The outcome arrives in ImageDownloadCallback, which keeps isUpdate for any fallback.
        WallpaperDownloader.startDownload(httpClient, handler, context, url, downloadFile,
                new ImageDownloadCallback(this, context, imgModel, isUpdate));
    }

    /**
     * 更新Widget
     *
     * @param context  上下文
     * @param imgModel 壁纸
     */
    protected void updateWidgets(Context context, ImageModel imgModel) {
        //更新Widget
        new WidgetUpdateThread(this, context, imgModel).start();
    }

    /**
     * 根据参数进行数据加载
     *
     * @param context  上下文
     * @param isUpdate 是否更新闹钟
     */
    protected abstract void loadAutoImage(Context context, boolean isUpdate);
}
