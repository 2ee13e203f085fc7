/*
 * Empties the mix directory off the UI thread and then releases the activity's previewBitmap
 * unless the current fragment is displaying it.
 */
package com.drarivo.wallpaper.ui.activity;

import com.zuiapps.suite.utils.LogHelper;
import com.drarivo.wallpaper.logic.background.WallpaperPaths;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;

class ClearCacheThread extends Thread {
    final AbstractWallpaperActivity activity;

    ClearCacheThread(AbstractWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WallpaperPaths.clearMixDirectory(activity.getApplicationContext());
        // The directory is cleared before this step, so a Throwable from the reflective lookup
        // only skips the bitmap release. A null fragment also keeps the bitmap.
        try {
            if ((this.activity.previewBitmap != null) && (!this.activity.previewBitmap.isRecycled())) {
                ImageFragment currFragment = (ImageFragment) this.activity.imageController.executeMethod("getCurrImageFragment");
                if ((currFragment != null) && (currFragment.getBitmap() != this.activity.previewBitmap)) {
                    LogHelper.debug("", "loadImageData onCleanDataClick");
                    this.activity.previewBitmap.recycle();
                    this.activity.previewBitmap = null;
                }
            }
            return;
        } catch (Throwable e) {
        }
    }
}
