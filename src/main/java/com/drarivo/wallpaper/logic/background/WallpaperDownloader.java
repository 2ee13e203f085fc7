/*
 * Turns a wallpaper model into an image URL sized for the screen, fetches that image into a local
 * file, and opens or installs other apps. getImageQuality supplies the quality value used in every
 * URL builder. download checks storage and network, then downloadWithWifiCheck either asks before
 * using mobile data or goes on directly. A file already on disk is checked on a DownloadThread;
 * otherwise startDownload sends the HTTP request. Its DownloadResponseHandler checks the size and
 * falls back to retryDownload. Background checks post their outcome to the given Handler.
 */
package com.drarivo.wallpaper.logic.background;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarivo.wallpaper.R;
import com.loopj.android.http.AsyncHttpClient;
import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.zuiapps.suite.utils.log.Logger;
import com.zuiapps.suite.utils.network.NetworkUtil;
import com.zuiapps.suite.utils.storage.SdCardUtil;
import com.drarivo.sdk.download.ApkDownloader;
import com.drarivo.wallpaper.logic.api.BaseApi;
import com.drarivo.wallpaper.logic.api.DownloadHandler;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.TextFormatter;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.zuiapps.suite.utils.app.MarketIntents;
import com.drarivo.wallpaper.logic.storage.StorageHelper;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMeizu;

import java.io.File;
import java.util.HashMap;

public class WallpaperDownloader {

    /**
     * Starts at 80 and is adjusted by the screen-height band and by the memory class from
     * DeviceUtil. Examples: height 1280 with memory class 96 gives 90; height 1920 with memory
     * class 128 matches no inner branch and keeps 80; height 960 with memory class 64 keeps 80.
     * Above 1920 the memory class is ignored, and the tablet check alone picks 100 or 60.
     */
    public static int getImageQuality(Context context, int screenHeight) {
        int quality = 80;

        int memoryClass = DeviceUtil.getMemoryClass(context);

        // Logging only; maxMemory/8 plays no part in the result.
        Logger.debug("memoryClass=" + memoryClass + "," + (Runtime.getRuntime().maxMemory() / 8));

        if (screenHeight <= 960) {
            if (memoryClass > 64) {
                quality = 90;
            }
        } else if (screenHeight <= 1280) {
            if (memoryClass <= 64) {
                quality = 60;
            } else if (memoryClass <= 96) {
                quality = 90;
            } else {
                quality = 100;
            }
        } else if (screenHeight <= 1920) {
            if (memoryClass <= 64) {
                quality = 50;
            } else if (memoryClass <= 96) {
                quality = 70;
            } else if (memoryClass > 128) {
                quality = 90;
            }
        } else {
            if (DeviceUtil.isTablet(context)) {
                quality = 100;
            } else {

                quality = 60;
            }
        }

        return quality;
    }

    /**
     * Appends a query asking the server to centre-crop, resize and set a quality. Tablets, and
     * phones where either preference flag is true, crop the full image width to the shape of a
     * canvas twice the screen width; other phones crop to the screen's own shape.
     */
    public static String buildThumbnailUrl(Context context, ImageModel imageModel) {

        int screenWidth = DeviceUtil.getScreenWidth(context);
        int screenHeight = DeviceUtil.getScreenHeight(context);
        int scaleWidth = screenWidth * 2;

        int imageWidth = imageModel.getWidth();
        int imageHeight = imageModel.getHeight();

        String url;

        if (DeviceUtil.isTablet(context)) {
            // The crop height is imageWidth*screenHeight/(2*screenWidth), and the thumbnail is 0.7
            // times that double-width canvas, each truncated to an int.
            int cropImageHeight = (int) (imageWidth * screenHeight * 1.0 / scaleWidth);
            url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                    imageWidth, cropImageHeight, (int) (scaleWidth * 0.7f), (int) (screenHeight * 0.7f), getImageQuality(context, screenHeight));
        } else {
            if (!AppPreferences.getInstance(context).isDefaultWallpaperDisplayMethod() && !AppPreferences.getInstance(context).isSamungHuaweiSetting()) {
                // Example: a 1080x1920 screen and a 3000x2000 image give a crop width of
                // 2000*1080/1920 = 1125, so the crop is 1125x2000 and the thumbnail 1080x1920.
                int cropImageWidth = (int) (imageHeight * screenWidth * 1.0 / screenHeight);

                url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                        cropImageWidth, imageHeight, screenWidth, screenHeight, getImageQuality(context, screenHeight));
            } else {
                // Same example: scaleWidth is 2160 and the crop height is 3000*1920/2160 = 2666
                // after truncation, so the crop is 3000x2666 and the thumbnail 2160x1920.
                int cropImageHeight = (int) (imageWidth * screenHeight * 1.0 / scaleWidth);

                url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                        imageWidth, cropImageHeight, scaleWidth, screenHeight, getImageQuality(context, screenHeight));
            }
        }

        return url;
    }

    /**
     * Works like buildThumbnailUrl except in the branch where either preference flag is true,
     * where a further device check can switch to the screen-shaped crop.
     */
    public static String buildThumbnailUrlAlt(Context context, ImageModel imageModel) {

        int screenWidth = DeviceUtil.getScreenWidth(context);
        int screenHeight = DeviceUtil.getScreenHeight(context);
        int scaleWidth = screenWidth * 2;

        int imageWidth = imageModel.getWidth();
        int imageHeight = imageModel.getHeight();

        String url;

        if (DeviceUtil.isTablet(context)) {
            int cropImageHeight = (int) (imageWidth * screenHeight * 1.0 / scaleWidth);
            url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                    imageWidth, cropImageHeight, (int) (scaleWidth * 0.7f), (int) (screenHeight * 0.7f), getImageQuality(context, screenHeight));
        } else {
            if (!AppPreferences.getInstance(context).isDefaultWallpaperDisplayMethod() && !AppPreferences.getInstance(context).isSamungHuaweiSetting()) {
                int cropImageWidth = (int) (imageHeight * screenWidth * 1.0 / screenHeight);

                url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                        cropImageWidth, imageHeight, screenWidth, screenHeight, getImageQuality(context, screenHeight));
            } else {
                // When the device check passes, the screen-shaped crop is used despite the
                // preference; otherwise the double-width crop is used.
                if (LockWallpaperMeizu.isMeizu()) {
                    int cropImageWidth = (int) (imageHeight * screenWidth * 1.0 / screenHeight);
                    url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                            cropImageWidth, imageHeight, screenWidth, screenHeight, getImageQuality(context, screenHeight));
                } else {
                    int cropImageHeight = (int) (imageWidth * screenHeight * 1.0 / scaleWidth);
                    url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                            imageWidth, cropImageHeight, scaleWidth, screenHeight, getImageQuality(context, screenHeight));
                }

            }
        }
        return url;
    }

    /**
     * Ignores both preference flags. On phones the device check alone chooses between the
     * screen-shaped crop and the double-width crop; tablets get the same 0.7-scaled thumbnail as
     * in the other builders.
     */
    public static String buildMeizuThumbnailUrl(Context context, ImageModel imageModel) {
        int screenWidth = DeviceUtil.getScreenWidth(context);
        int screenHeight = DeviceUtil.getScreenHeight(context);
        int scaleWidth = screenWidth * 2;

        int imageWidth = imageModel.getWidth();
        int imageHeight = imageModel.getHeight();

        String url;

        if (DeviceUtil.isTablet(context)) {
            int cropImageHeight = (int) (imageWidth * screenHeight * 1.0 / scaleWidth);
            url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                    imageWidth, cropImageHeight, (int) (scaleWidth * 0.7f), (int) (screenHeight * 0.7f), getImageQuality(context, screenHeight));
        } else {
            if (LockWallpaperMeizu.isMeizu()) {
                int cropImageWidth = (int) (imageHeight * screenWidth * 1.0 / screenHeight);
                url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                        cropImageWidth, imageHeight, screenWidth, screenHeight, getImageQuality(context, screenHeight));
            } else {
                int cropImageHeight = (int) (imageWidth * screenHeight * 1.0 / scaleWidth);
                url = imageModel.getImgUrl() + TextFormatter.format("?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d",
                        imageWidth, cropImageHeight, scaleWidth, screenHeight, getImageQuality(context, screenHeight));
            }

        }
        return url;
    }

    public static void download(Activity activity, Handler handler, String url, DownloadHandler callback) {

        // Each call creates its own AsyncHttpClient.
        AsyncHttpClient client = new AsyncHttpClient();

        Context context = activity.getApplicationContext();

        File file = new File(WallpaperPaths.getDownloadFilePath(context, url));

        // The callback gets the client and the file before any check, so both are set even when
        // the call stops at the storage or network check.
        if (callback != null) {
            callback.setClient(client);
            callback.setFile(file);
        }

        // Storage is checked before network; without an SD card the callback gets onLoadFailed
        // with a message and nothing is requested.
        if (!SdCardUtil.isSdCardAvailable()) {
            if (callback != null) {
                callback.onLoadFailed(context.getString(R.string.download_wallpaper_no_sd_card));
            }
            return;
        }

        // Without a network the callback gets loadImageTo with a null file and false, a different
        // path from the storage failure.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.loadImageTo(url, null, false);
            }

            return;
        }

        // The Activity is needed only as the owner of the possible dialog; everything else uses
        // the application context.
        downloadWithWifiCheck(activity, client, handler, context, url, callback, file);
    }

    private static void downloadWithWifiCheck(Activity activity, AsyncHttpClient client, Handler handler, Context context, String url, DownloadHandler callback, File file) {
        // Wi-Fi, or the stored ignore-alert preference, skips the question; otherwise a dialog
        // asks first.
        if (NetworkUtil.isWifiConnected(context) || AppPreferences.getInstance(context).isIgnoreDownloadAlert()) {
            // A file already on disk is checked on a DownloadThread instead of being downloaded
            // again; a missing file goes straight to startDownload.
            if (SdCardUtil.fileExists(file.getAbsolutePath())) {
                new DownloadThread(context, url, file, handler, callback, client).start();
            } else {
                startDownload(client, handler, context, url, file, callback);

            }
        } else {
            // Inflated with a null parent because it becomes the dialog's content view.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_no_wifi_alert, null);
            final TextView textView = (TextView) view.findViewById(R.id.download_ignore_text);
            // Tapping the text toggles the ignore-alert preference while the dialog is open, so
            // the choice also holds for later downloads.
            textView.setOnClickListener(new IgnoreWifiClickListener(textView, context));

            // The dialog cannot be cancelled, so back and outside touches do not close it; only
            // the two buttons do. Continue passes url as both the url and the image url, and
            // cancel just closes the dialog without calling the callback.
            new AlertDialog.Builder(activity, R.style.alert_dialog_style)
                    .setTitle(R.string.tips)
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton(R.string.continue_image_download, new ContinueDownloadListener(file, context, url, handler, callback, url, client))
                    .setNegativeButton(R.string.cancel_image_download, new CancelDialogListener())
                    .create()
                    .show();
        }
    }

    /**
     * reset runs before the request is sent.
     */
    public static void startDownload(AsyncHttpClient client, Handler handler, Context context, String url, File file, DownloadHandler callback) {

        StorageHelper cache = new StorageHelper(context);

        if (callback != null) {
            callback.reset();
        }

        // The request goes to BaseApi.toServer(url), while callbacks are keyed by the original
        // url. The same file is given to DownloadResponseHandler both as its write target and as
        // the file it checks.
        client.get(context, BaseApi.toServer(url), new DownloadResponseHandler(file, cache, file, callback, url, handler, context));
    }

    /**
     * Starts a FileVerifyThread that checks the file and either reports it as usable or deletes it
     * and posts a FileVerifyFailTask; no new request is made here.
     */
    static void retryDownload(StorageHelper cache, Handler handler, Context context, String url, File file, DownloadHandler callback) {
        new FileVerifyThread(cache, url, file, handler, callback, context).start();
    }

    /**
     * Starts a FileDeleteThread for the file and returns without waiting for it.
     */
    static void deleteFileAsync(File file) {

        new FileDeleteThread(file).start();
    }

    /**
     * Calls the full overload with clearApkOnInstall set to true.
     */
    public static void openOrInstallApp(Context context, String name, String url, String packageName, String className, HashMap<String, String> params) {

        openOrInstallApp(context, name, url, packageName, className, true, params);
    }

    public static void openOrInstallApp(Context context, String name, String url, String packageName, String className, boolean clearApkOnInstall, HashMap<String, String> params) {
        // An installed package is launched; otherwise its APK is fetched through ApkDownloader
        // into WallpaperPaths.apksDir.
        if (PackageInfoUtils.isPackageInstalled(context, packageName)) {
            // A package with no launcher entry has nothing to open.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // NEW_TASK is needed because the context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            // Without an SD card a toast is shown and nothing is downloaded.
            if (!SdCardUtil.isSdCardAvailable()) {
                Toaster.showToast(context, context.getString(R.string.download_wallpaper_no_sd_card));
                return;
            }

            ApkDownloader apkDownloader = ApkDownloader.getInstance(context, WallpaperPaths.apksDir);

            try {
                apkDownloader.download(name, url, className, clearApkOnInstall, params);
            } catch (Exception e) {
                // If ApkDownloader throws, the same url is opened through MarketIntents instead.
                MarketIntents.openUrl(context, url);
            }
        }
    }
}
