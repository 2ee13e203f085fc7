/*
 * Runs when progressDialog is cancelled, for example by cancelDialogs or by the user. It starts
 * CancelDownloadThread only when the attached task is a DownloadHandler and ignores any other task
 * or an absent one.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.DialogInterface;

import com.drarivo.wallpaper.logic.api.DownloadHandler;

class WallpaperDialogCancelListener implements DialogInterface.OnCancelListener {
    final AbstractWallpaperActivity activity;

    WallpaperDialogCancelListener(AbstractWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if ((activity.progressDialog.getTask() != null) && (activity.progressDialog.getTask() instanceof DownloadHandler)) {
            new CancelDownloadThread(this).start();
        }
    }
}
