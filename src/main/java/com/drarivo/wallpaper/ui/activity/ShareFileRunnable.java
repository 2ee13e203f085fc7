/*
 * Shares the thread's model by the thread's share type. A file already at the path goes straight
 * to the platform; otherwise the fragment's bitmap is cropped and composed first.
 */
package com.drarivo.wallpaper.ui.activity;

import com.zuiapps.suite.utils.file.FileUtils;
import com.drarivo.wallpaper.logic.share.SharePosterBuilder;

/**
 * Shares the composed file made for this wallpaper before, or composes it first.
 */
class ShareFileRunnable implements Runnable {
    final LoadImageThread thread;
    final String path;

    ShareFileRunnable(LoadImageThread thread, String path) {
        this.thread = thread;
        this.path = path;
    }

    @Override
    public void run() {
        if (FileUtils.exists(path)) {
            thread.activity.shareToPlatform(thread.shareType, thread.model, path);
        } else {
            // The cropped bitmap is stored on the activity, where ShareBitmapRunnable reads it as
            // its source.
            thread.activity.previewBitmap = SharePosterBuilder.cropToWidth(thread.activity.getApplicationContext(),
                    thread.fragment.getBitmap(), thread.fragment.getCropWidth());
            // run() is called directly, so composing happens on this same thread.
            new ShareBitmapRunnable(thread).run();
        }
    }
}
