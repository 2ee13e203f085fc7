/*
 * Bridges the host activity's load callbacks to the fragment: a success passes its refresh flag
 * and page to onImagesLoaded, a failure calls onImagesFailed; key and mode are not read, and a
 * load start needs no action.
 */
package com.drarivo.wallpaper.ui.everyday;

import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.HotContributeLoadMode;
import com.drarivo.wallpaper.ui.activity.HotContributeObserver;

/**
 * Puts the hot contributions the host loads into the tab's list.
 */
class HotContributeGridObserver implements HotContributeObserver {
    final BaseGridFragment fragment;

    HotContributeGridObserver(BaseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart(String key) {
    }

    @Override
    public void onLoadSuccess(String key, boolean isRefresh, HotContributeLoadMode mode, ImageModelList list) {
        fragment.onImagesLoaded(isRefresh, list);
    }

    @Override
    public void onLoadFailed(String key, HotContributeLoadMode mode) {
        fragment.onImagesFailed();
    }
}
