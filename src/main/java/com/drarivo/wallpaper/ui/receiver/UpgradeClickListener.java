/*
 * Handles the upgrade button by dismissing the dialog and starting the APK download into the app's
 * APK directory through ApkDownloader, tagged with a fixed name and the app's display name. If any
 * of that throws, it opens the APK URL through MarketIntents instead.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.DialogInterface;

import com.drarivo.sdk.download.ApkDownloader;
import com.drarivo.wallpaper.logic.background.WallpaperPaths;
import com.zuiapps.suite.utils.app.MarketIntents;
import com.zuiapps.suite.utils.app.PackageInfoUtils;

class UpgradeClickListener implements DialogInterface.OnClickListener {
    final AppUpgradeReceiver outer;
    final Context context;
    final String apkUrl;

    UpgradeClickListener(AppUpgradeReceiver receiver, Context context, String apkUrl) {
        this.outer = receiver;
        this.context = context;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            ApkDownloader downloader = ApkDownloader.getInstance(context, WallpaperPaths.apksDir);
            downloader.download("AppUpgradeBroadcastReceiver", apkUrl, PackageInfoUtils.getAppName(context), false, null);
        } catch (Exception e) {
            e.printStackTrace();
            MarketIntents.openUrl(context, apkUrl);
        }
    }
}
