/*
 * Shows the failure toast for setting a wallpaper; SetWallpaperThread posts it through handler
 * when applying the file throws.
 */
package com.drarivo.wallpaper.ui.activity;

import com.wallpaper.app.R;
import com.drarivo.wallpaper.logic.share.Toaster;

class SetWallpaperFailRunnable implements Runnable {
    final SetWallpaperThread task;

    SetWallpaperFailRunnable(SetWallpaperThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toaster.showToast(this.task.listener.activity.getApplicationContext(), this.task.listener.activity.getResources().getString(R.string.setting_wallpaper_fail));
    }
}
