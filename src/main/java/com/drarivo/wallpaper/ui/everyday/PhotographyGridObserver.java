/*
 * Relays the host activity's photography load results to a grid fragment. A success passes the
 * refresh flag and the list to onImagesLoaded, and a failure calls onImagesFailed. The key and
 * load mode are not checked, and load starts are ignored.
 */
package com.drarivo.wallpaper.ui.everyday;

import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.PhotographyLoadMode;
import com.drarivo.wallpaper.ui.activity.PhotographyObserver;

/**
 * Puts the photographs the host loads into the tab's list.
 */
class PhotographyGridObserver implements PhotographyObserver {
    final BaseGridFragment fragment;

    PhotographyGridObserver(BaseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart(String key) {
    }

    @Override
    public void onLoadSuccess(String key, boolean isRefresh, PhotographyLoadMode mode, ImageModelList list) {
        fragment.onImagesLoaded(isRefresh, list);
    }

    @Override
    public void onLoadFailed(String key, PhotographyLoadMode mode) {
        fragment.onImagesFailed();
    }
}
