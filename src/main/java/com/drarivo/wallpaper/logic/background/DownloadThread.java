/*
 * Started by downloadWithWifiCheck when the target file already exists; both posted tasks read its
 * fields back.
 */
package com.drarivo.wallpaper.logic.background;

import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.api.DownloadHandler;
import com.drarivo.wallpaper.logic.storage.StorageHelper;

import java.io.File;

/**
 * Checks an already present file off the calling thread. On failure it falls back to a
 * network download.
 */
final class DownloadThread extends Thread {
    final Context context;
    final String url;
    final File file;
    final Handler handler;
    final DownloadHandler callback;
    final AsyncHttpClient client;

    DownloadThread(Context context, String url, File file, Handler handler, DownloadHandler callback, AsyncHttpClient client) {
        this.context = context;
        this.url = url;
        this.file = file;
        this.handler = handler;
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void run() {
        StorageHelper cache = new StorageHelper(context);

        // Both outcomes are posted to the handler, so loadImageTo or startDownload run on that
        // handler's looper thread and not on this worker, which ends right after posting.
        if (cache.isValidExistingFile(url, file)) {
            handler.post(new DownloadSuccessTask(this));
        } else {
            handler.post(new DownloadFailTask(this));
        }
    }
}
