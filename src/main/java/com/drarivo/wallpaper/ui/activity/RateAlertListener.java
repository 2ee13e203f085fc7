/*
 * Handles the rate dialog's buttons: confirming opens this app's store page, addressed by its
 * package name, and cancelling does nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.drarivo.wallpaper.ui.customview.CustomAlertDialog;

/**
 * "Rate now" opens the app's page in the store.
 */
class RateAlertListener implements CustomAlertDialog.AlertListener {
    final AbstractWallpaperActivity activity;

    RateAlertListener(AbstractWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // Any failure to start the store, such as no app handling market links, is swallowed, so
        // confirming then just closes quietly.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            // NEW_TASK opens the store page in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onCancel() {
    }
}
