package com.drarivo.wallpaper.ui.activity;

/**
 * Shares the prepared image file to the thread's target, on the main thread.
 */
class ApplyResultRunnable implements Runnable {
    final ImageLoadThread thread;
    final String sharePath;

    ApplyResultRunnable(ImageLoadThread thread, String sharePath) {
        this.thread = thread;
        this.sharePath = sharePath;
    }

    @Override
    public void run() {
        // Target and model are read from the thread when this runs, not when it is created.
        thread.activity.shareToPlatform(thread.shareType, thread.model, sharePath);
    }
}
