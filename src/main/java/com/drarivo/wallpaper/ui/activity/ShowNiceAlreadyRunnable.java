/*
 * Posted by NiceCheckThread for an id already in the nice database; it shows the already-niced
 * toast and sends no request.
 */
package com.drarivo.wallpaper.ui.activity;

import com.wallpaper.app.R;
import com.drarivo.wallpaper.logic.share.Toaster;

class ShowNiceAlreadyRunnable implements Runnable {
    final NiceCheckThread parent;

    ShowNiceAlreadyRunnable(NiceCheckThread thread) {
        parent = thread;
    }

    @Override public void run() {
        Toaster.showResToast(parent.activity.getApplicationContext(), R.string.nice_click_already);
    }
}
