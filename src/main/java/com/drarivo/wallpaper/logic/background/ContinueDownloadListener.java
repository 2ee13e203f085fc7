/*
 * Handles the continue button of the mobile-data dialog. A file already on disk is checked on a
 * FileCheckThread, whose result is posted to the handler; a missing file starts a fresh download.
 * The fields hold everything the follow-up tasks read back through their parent reference.
 */
package com.drarivo.wallpaper.logic.background;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.zuiapps.suite.utils.storage.SdCardUtil;
import com.drarivo.wallpaper.logic.api.DownloadHandler;

import java.io.File;

final class ContinueDownloadListener implements DialogInterface.OnClickListener {
    final File file;
    final Context context;
    final String url;
    final Handler handler;
    final DownloadHandler callback;
    /**
     * A successful check reports imageUrl to the callback, while url is used for the check and for
     * any download.
     */
    final String imageUrl;
    final AsyncHttpClient client;

    ContinueDownloadListener(File file, Context context, String url, Handler handler, DownloadHandler callback, final String imageUrl, AsyncHttpClient client) {
        this.file = file;
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.callback = callback;
        this.imageUrl = imageUrl;
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (SdCardUtil.fileExists(file.getAbsolutePath())) {
            new FileCheckThread(this).start();

        } else {
            WallpaperDownloader.startDownload(client, handler, context, url, file, callback);
        }
    }
}
