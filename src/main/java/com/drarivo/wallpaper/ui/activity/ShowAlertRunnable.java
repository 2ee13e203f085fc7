/*
 * Lets checkAndShowRateAlert, which runs on a background thread, open the rate dialog through
 * handler.
 */
package com.drarivo.wallpaper.ui.activity;

class ShowAlertRunnable implements Runnable {
    final AbstractWallpaperActivity activity;

    ShowAlertRunnable(AbstractWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showAlertDialog();
    }
}
