/*
 * Receives the result of a download started by downloadAndApply. A failure, or a file that
 * ImageUtils rejects as an image, goes back to the receiver's loadAutoImage with the same isUpdate
 * flag. A valid file is applied on a new WallpaperSetThread, which reads this callback's fields.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.zuiapps.suite.utils.image.ImageUtils;
import com.drarivo.wallpaper.logic.api.DownloadHandler;
import com.drarivo.wallpaper.logic.background.DebugLogger;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.io.File;

class ImageDownloadCallback extends DownloadHandler {
    final WallpaperBaseReceiver outer;
    final Context context;
    final ImageModel model;
    final boolean isUpdate;

    ImageDownloadCallback(WallpaperBaseReceiver receiver, Context context, ImageModel model, boolean isUpdate) {
        this.outer = receiver;
        this.context = context;
        this.model = model;
        this.isUpdate = isUpdate;
    }

    @Override
    public void onLoadFailed(String message) {
        DebugLogger.logLoadBitmapEnd(context, "onMyFailure");
        outer.loadAutoImage(context, isUpdate);
    }

    @Override
    public void loadImageTo(String url, File file, boolean force) {
        DebugLogger.logLoadBitmapEnd(context, "onMySuccess");
        if (ImageUtils.isValidImage(file.getAbsolutePath())) {
            // Setting the wallpaper reads the file and calls the system wallpaper service, so it
            // runs on its own thread instead of the calling one.
            new WallpaperSetThread(this, file).start();
        } else {
            outer.loadAutoImage(context, isUpdate);
        }
    }

    @Override
    public void reset() {
    }
}
