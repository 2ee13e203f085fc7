package com.drarivo.wallpaper.ui.activity;

/**
 * Draws the date and description onto the cropped wallpaper; the composed file is then shared.
 */
class ShareBitmapRunnable implements Runnable {
    final LoadImageThread holder;

    ShareBitmapRunnable(LoadImageThread holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // previewBitmap must be set before this runs; ShareFileRunnable sets it just before.
        holder.activity.imageController.makeMixByDownloadWallpaper(holder.activity.previewBitmap,
                new DownloadPathCallback(this));
    }
}
