/*
 * Cancels, on a background thread, the DownloadHandler attached to the activity's progressDialog.
 * WallpaperDialogCancelListener starts it only after confirming that the task is a
 * DownloadHandler, which makes the cast in run hold.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.DownloadHandler;

class CancelDownloadThread extends Thread {
    final WallpaperDialogCancelListener listener;

    CancelDownloadThread(WallpaperDialogCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ((DownloadHandler) this.listener.activity.progressDialog.getTask()).cancelRequest();
    }
}
