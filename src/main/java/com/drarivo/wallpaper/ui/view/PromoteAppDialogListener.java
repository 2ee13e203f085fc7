/*
 * Handles a pick in the promoted-app dialog by taking the model at the picked row from the adapter
 * and handing its name, APK URL and package name to WallpaperDownloader.openOrInstallApp.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.content.DialogInterface;

import com.drarivo.wallpaper.logic.background.WallpaperDownloader;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;
import com.drarivo.wallpaper.ui.adapter.PromoteAppAdapter;

import java.util.HashMap;

/**
 * A promoted app chosen in the top bar's list: opened when installed, else its APK downloaded.
 */
class PromoteAppDialogListener implements DialogInterface.OnClickListener {
    final Context context;
    final PromoteAppAdapter adapter;

    PromoteAppDialogListener(Context context, PromoteAppAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index the dialog reports, so it follows the adapter's order; the app
        // name goes in twice and an empty map fills the last argument.
        PromoteAppModel app = adapter.getModel(which);
        WallpaperDownloader.openOrInstallApp(context, app.appName, app.apkUrl, app.packageName, app.appName,
                new HashMap<String, String>());
    }
}
