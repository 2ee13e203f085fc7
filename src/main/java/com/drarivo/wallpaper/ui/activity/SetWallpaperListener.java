/*
 * Download callback for setWallpaper. A failure cancels the dialogs and shows the message unless
 * the task was cancelled or the activity is finishing. A finished download dismisses the dialogs
 * and hands the file and success flag to SetWallpaperThread. localFile is the fallback when no
 * usable file was downloaded.
 */
package com.drarivo.wallpaper.ui.activity;

import com.wallpaper.app.R;
import com.drarivo.wallpaper.logic.api.DownloadHandler;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.Toaster;

import java.io.File;

class SetWallpaperListener extends DownloadHandler {
    final AbstractWallpaperActivity activity;
    final ImageModel model;
    final File localFile;

    SetWallpaperListener(AbstractWallpaperActivity activity, File file, ImageModel model) {
        this.activity = activity;
        this.localFile = file;
        this.model = model;
    }

    @Override
    public void onLoadFailed(String message) {
        this.activity.cancelDialogs();
        if ((!isCancelled()) && (!this.activity.isFinishing())) {
           Toaster.showToast(this.activity.getApplicationContext(), message);
        }
    }

    @Override
    public void loadImageTo(String url, File file, boolean succ) {
        // Dismiss rather than cancel, so the dialog's cancel listener does not cancel this
        // finished handler.
        this.activity.dismissDialogs();
        if ((!isCancelled()) && (!this.activity.isFinishing())) {
            new SetWallpaperThread(this, file, succ).start();
        }
    }

    @Override
    public void reset() {
        // Re-attaches this handler as progressDialog's task so that cancelling the warning can
        // cancel it.
        this.activity.progressDialog.showMessageWithTask(this.activity.getString(R.string.download_paper_origin_warn_str), this);
    }
}
