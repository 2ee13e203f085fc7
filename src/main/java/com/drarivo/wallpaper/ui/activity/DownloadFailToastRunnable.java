/*
 * Shows the download failure toast; downloadWallpaper posts it through handler when it receives an
 * empty file path.
 */
package com.drarivo.wallpaper.ui.activity;

import com.wallpaper.app.R;
import com.drarivo.wallpaper.logic.share.Toaster;

class DownloadFailToastRunnable implements Runnable {
    final AbstractWallpaperActivity activity;

    DownloadFailToastRunnable(AbstractWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toaster.showToast(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.download_wallpaper_fail));
    }
}
