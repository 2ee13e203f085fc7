/*
 * Runs from the activity's handler for an id not yet niced: it updates niced views through
 * niceViewUpdater when one is set, then sends the dig request on the activity's httpClient.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.WallpaperApi;

class NiceRequestRunnable implements Runnable {
    final NiceCheckThread parent;

    NiceRequestRunnable(NiceCheckThread thread) {
        parent = thread;
    }

    @Override public void run() {
        if(parent.activity.niceViewUpdater != null) {
            parent.activity.niceViewUpdater.updateNicedViews();
        }
        WallpaperApi.digWallpaper(parent.activity.getApplicationContext(),
                parent.niceId, parent.activity.httpClient, new NiceResponseHandler(this));
    }
}
