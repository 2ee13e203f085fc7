/*
 * Applies the chosen file off the UI thread according to the stored desktop/lock preference, posts
 * a result toast and updates the rate alert counter. Any exception posts the failure toast and
 * skips the counter update.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperSamsung;

import java.io.File;

class SetWallpaperThread extends Thread {
    final SetWallpaperListener listener;
    final File file;
    final boolean keepGivenFile;

    SetWallpaperThread(SetWallpaperListener listener, File file, boolean keepGivenFile) {
        this.listener = listener;
        this.file = file;
        this.keepGivenFile = keepGivenFile;
    }

    @Override
    public void run() {
        try {
            File wallpaperFile;
            // The downloaded file is used only when it is non-null and the download succeeded.
            // Example: loadImageTo(url, null, true) falls back to listener.localFile.
            if ((this.file != null) && (this.keepGivenFile)) {
                wallpaperFile = this.file;
            } else {
                wallpaperFile = this.listener.localFile;
            }
            // Preference 0 sets the desktop and the lock screen and updates widgets; 1 sets only
            // the desktop and updates widgets; any other value sets only the lock screen. The
            // preference is re-read at each check.
            if (AppPreferences.getInstance(listener.activity.getApplicationContext()).getSetPaperDesktopLock() == 0) {
                this.listener.activity.applyWallpaper(this.listener.activity.getApplicationContext(), wallpaperFile);
                this.listener.activity.setLockWallpaper(this.listener.activity.getApplicationContext(), wallpaperFile);
                this.listener.activity.broadcastWidgetUpdate(this.listener.model);
            } else if (AppPreferences.getInstance(listener.activity.getApplicationContext()).getSetPaperDesktopLock() == 1) {
                this.listener.activity.applyWallpaper(this.listener.activity.getApplicationContext(), wallpaperFile);

               this.listener.activity.broadcastWidgetUpdate(this.listener.model);
            } else {
                this.listener.activity.setLockWallpaper(this.listener.activity.getApplicationContext(), wallpaperFile);
            }

            // The success toast is skipped only when the preference is 2 and isSamsung returns
            // true.
            if (AppPreferences.getInstance(listener.activity.getApplicationContext()).getSetPaperDesktopLock() != 2
                    || !LockWallpaperSamsung.isSamsung(listener.activity.getApplicationContext())) {
                this.listener.activity.handler.post(new SetWallpaperSuccessRunnable(this));
            }

            // Reached only when nothing above threw, so failed sets never count toward the rate
            // alert.
            listener.activity.checkAndShowRateAlert();
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.activity.handler.post(new SetWallpaperFailRunnable(this));
        }
    }
}
