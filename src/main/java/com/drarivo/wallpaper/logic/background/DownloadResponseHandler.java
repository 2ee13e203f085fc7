/*
 * Receives the HTTP response started by startDownload, writes the body into the destination file
 * and decides whether the file is complete. A complete file goes to the callback; a failed request
 * or a short file goes to retryDownload, which checks the file on a FileVerifyThread.
 */
package com.drarivo.wallpaper.logic.background;

import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.drarivo.wallpaper.logic.api.DownloadHandler;
import com.drarivo.wallpaper.logic.storage.StorageHelper;

import java.io.File;

import org.apache.http.Header;

final class DownloadResponseHandler extends FileAsyncHttpResponseHandler {

    final StorageHelper cache;
    final File file;
    final DownloadHandler callback;
    final String url;
    final Handler handler;
    final Context context;

    DownloadResponseHandler(File tempFile, StorageHelper cache, File file, DownloadHandler callback, String url, Handler handler, Context context) {
        super(tempFile);
        this.cache = cache;
        this.file = file;
        this.callback = callback;
        this.url = url;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {

        // The library's file argument is ignored here; the check uses the destination field.
        WallpaperDownloader.retryDownload(cache, handler, context, url, this.file, callback);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        // Stays 0 if the header is missing or cannot be parsed; isDownloadComplete then receives 0.
        int contentLength = 0;
        // If several Content-Length headers parse, the last one wins.
        for (int j = 0; j < headers.length; j++) {
            Header header = headers[j];

            if ("Content-Length".equalsIgnoreCase(header.getName())) {
                try {
                    contentLength = Integer.parseInt(header.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Completeness is judged from the header length and the file. The callback then gets the
        // library's file, which startDownload makes the same object as this.file.
        if (cache.isDownloadComplete(contentLength, this.file)) {
            if (callback != null) {
                callback.loadImageTo(url, file, true);
            }
        } else {

            WallpaperDownloader.retryDownload(cache, handler, context, url, this.file, callback);
        }
    }
}
