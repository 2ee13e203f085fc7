/*
 * Shows the success toast for setting a wallpaper; SetWallpaperThread posts it through handler.
 */
package com.drarivo.wallpaper.ui.activity;

import com.wallpaper.app.R;
import com.drarivo.wallpaper.logic.share.Toaster;

class SetWallpaperSuccessRunnable implements Runnable {
    final SetWallpaperThread task;

    SetWallpaperSuccessRunnable(SetWallpaperThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toaster.showToast(this.task.listener.activity.getApplicationContext(), this.task.listener.activity.getResources().getString(R.string.setting_wallpaper_succ));
    }
}
