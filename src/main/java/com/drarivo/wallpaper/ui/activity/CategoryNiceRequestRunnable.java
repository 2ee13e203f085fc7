/*
 * Runs from the activity's handler for an image not yet niced: it posts an ImageSetChangedEvent
 * built from the CategoryData fields on the shared bus, then sends the dig request for the id
 * through the activity's httpClient.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.event.model.ImageSetChangedEvent;

class CategoryNiceRequestRunnable implements Runnable {

    final CategoryNiceCheckThread parent;

    CategoryNiceRequestRunnable(CategoryNiceCheckThread thread) {
        parent = thread;
    }

    @Override
    public void run() {
        // The event goes out before the request, so its receivers see the change without waiting
        // for any reply.
        BusProvider.getInstance().post(new ImageSetChangedEvent(parent.data.getPosition(), parent.data.getNiceView(),
                parent.data.getImage(), parent.data.getNiceCount(), parent.data.getPageIndex(),
                parent.data.getTag(), parent.data.getSource()));
        WallpaperApi.digWallpaper(parent.activity.getApplicationContext(), parent.id,
                parent.activity.httpClient, new CategoryNiceResponseHandler(this));
    }
}
