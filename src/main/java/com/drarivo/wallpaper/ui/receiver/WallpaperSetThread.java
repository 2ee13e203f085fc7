/*
 * Applies a downloaded file on a background thread according to the stored target setting: 0 sets
 * both home and lock, 1 sets only home, and any other value sets only lock. Widgets are refreshed
 * whenever home is set, and the success event is logged in every mode. Any exception falls back to
 * the receiver's loadAutoImage with the original isUpdate flag.
 */
package com.drarivo.wallpaper.ui.receiver;

import com.drarivo.wallpaper.logic.db.AppPreferences;

import java.io.File;

class WallpaperSetThread extends Thread {
    final ImageDownloadCallback owner;
    final File file;

    WallpaperSetThread(ImageDownloadCallback owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            if (AppPreferences.getInstance(owner.context).getSetPaperDesktopLock() == 0) {
                owner.outer.setWallpaperFromFile(owner.context, file);
                // Passes false because setWallpaperFromFile above has already scheduled the
                // refresh.
                owner.outer.setLockWallpaperFromFile(owner.context, file, false, owner.outer.handler);

                //更新Widget
                owner.outer.updateWidgets(owner.context, owner.model);
            } else if (AppPreferences.getInstance(owner.context).getSetPaperDesktopLock() == 1) {
                owner.outer.setWallpaperFromFile(owner.context, file);

                //更新Widget
                owner.outer.updateWidgets(owner.context, owner.model);
            } else {
                // Only this path asks setLockWallpaperFromFile to schedule, since no home
                // wallpaper call has done so.
                owner.outer.setLockWallpaperFromFile(owner.context, file, true, owner.outer.handler);
            }
            owner.outer.onWallpaperApplied(owner.context, owner.model);
        } catch (Exception e) {
            e.printStackTrace();
            owner.outer.loadAutoImage(owner.context, owner.isUpdate);
        }
    }
}
