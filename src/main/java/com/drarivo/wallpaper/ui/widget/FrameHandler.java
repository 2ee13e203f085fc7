package com.drarivo.wallpaper.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the runnables FrameHelper posts, on the main thread.
 */
class FrameHandler extends Handler {

    FrameHandler() {
        // The main looper, so posted runnables run on the main thread whichever thread posts them.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages with what 1000 run, and their obj must be a Runnable.
        if (msg.what == 1000) {
            ((Runnable) msg.obj).run();
        }
    }
}
