/*
 * Posts the description request for the thread's image through the thread's activity, using the
 * activity's shared HTTP client; the answer goes to an ImageInfoResponseHandler bound to the same
 * thread.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.WallpaperApi;

class ImageInfoSendRunnable implements Runnable {
    final RequestImageInfoThread thread;

    ImageInfoSendRunnable(RequestImageInfoThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        WallpaperApi.getWallpaperDescList(thread.activity.getApplicationContext(), thread.imageId, 1, 1, 30,
                thread.activity.httpClient, new ImageInfoResponseHandler(thread));
    }
}
