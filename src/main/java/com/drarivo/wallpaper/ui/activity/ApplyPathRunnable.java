package com.drarivo.wallpaper.ui.activity;

/**
 * Shares the composed (or, failing that, the original) wallpaper file.
 */
class ApplyPathRunnable implements Runnable {
    final DownloadPathCallback callback;
    final String path;

    ApplyPathRunnable(DownloadPathCallback callback, String path) {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void run() {
        // The share target and model come from the load thread's holder, not from this runnable.
        LoadImageThread holder = callback.owner.holder;
        holder.activity.shareToPlatform(holder.shareType, holder.model, path);
    }
}
