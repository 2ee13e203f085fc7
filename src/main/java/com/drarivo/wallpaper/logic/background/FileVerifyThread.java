package com.drarivo.wallpaper.logic.background;

import android.content.Context;
import android.os.Handler;

import com.zuiapps.suite.utils.storage.SdCardUtil;
import com.drarivo.wallpaper.logic.api.DownloadHandler;
import com.drarivo.wallpaper.logic.storage.StorageHelper;

import java.io.File;

/**
 * A fallback after a failed download: checks the file, and removes it when it is not a valid
 * picture or it is missing.
 */
final class FileVerifyThread extends Thread {
    final StorageHelper cache;
    final String url;
    final File file;
    final Handler handler;
    final DownloadHandler callback;
    final Context context;

    FileVerifyThread(StorageHelper cache, String url, File file, Handler handler, DownloadHandler callback, Context context) {
        this.cache = cache;
        this.url = url;
        this.file = file;
        this.handler = handler;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {

        if (cache.isValidAfterFailedDownload(url, file)) {
            // A passed check still counts as a failure if the file is not on disk.
            if (SdCardUtil.fileExists(file.getAbsolutePath())) {
                handler.post(new FileVerifySuccessTask(this));
            } else {
                WallpaperDownloader.deleteFileAsync(file);

                handler.post(new FileVerifyFailTask(this));
            }
        } else {
            WallpaperDownloader.deleteFileAsync(file);

            handler.post(new FileVerifyFailTask(this));
        }
    }
}
