/*
 * Prepares a share image for the current page in the background. It looks for an existing mixed
 * share file keyed by the thumbnail URL, the description text and the current image type. If none
 * exists, it crops the fragment's bitmap into the activity's previewBitmap and posts
 * ShareBitmapRunnable; otherwise it posts ShareFileRunnable with the file path. Any failure
 * cancels the dialogs, which through the cancel listener also aborts a pending download.
 */
package com.drarivo.wallpaper.ui.activity;

import com.zuiapps.suite.utils.text.StringUtil;
import com.drarivo.wallpaper.logic.background.WallpaperDownloader;
import com.drarivo.wallpaper.logic.background.WallpaperPaths;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.SharePosterBuilder;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;

class LoadImageThread extends Thread {
    final ImageModel model;
    final ImageFragment fragment;
    final String shareType;
    final AbstractWallpaperActivity activity;

    LoadImageThread(AbstractWallpaperActivity activity, ImageModel model, ImageFragment fragment, String shareType) {
        this.activity = activity;
        this.model = model;
        this.fragment = fragment;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        String path;
        try {
            path = WallpaperDownloader.buildThumbnailUrl(activity.getApplicationContext(), this.model);
            // The thumbnail URL is only the key used to look up the mix share path; a missing
            // file means the bitmap must be cropped in memory.
            path = WallpaperPaths.getMixShareFilePath(
                    activity.getApplicationContext(),
                    path,
                    ImageDescDbUtil.getDescText(activity.getApplicationContext(), this.model),
                    activity.imageController.getCurrImageType());
            if (!new java.io.File(path).exists()) {
                // The field is set before the runnable is posted so the runnable can read it. Its
                // later release is handled by the activity's checks against the fragment's bitmap.
                this.activity.previewBitmap = SharePosterBuilder.cropToWidth(this.activity.getApplicationContext(), this.fragment.getBitmap(), this.fragment.getCropWidth());

                this.activity.handler.post(new ShareBitmapRunnable(this));
            } else {
                this.activity.handler.post(new ShareFileRunnable(this, path));
            }
            return;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            System.runFinalization();
            this.activity.cancelDialogs();
        } catch (Throwable e) {
            e.printStackTrace();
            this.activity.cancelDialogs();
        }
    }
}
