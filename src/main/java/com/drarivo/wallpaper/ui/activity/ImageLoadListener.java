package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

/**
 * Load callbacks of the every-day list as the grid fragments hear them.
 */
public interface ImageLoadListener {
    /**
     * tag is the key the load ran under, so each fragment can tell its own list.
     */
    void onLoadStart(String tag);

    void onLoadFinished(String tag, boolean isRefreshing, LoadType loadType, ImageModelList imageModelList);

    void onLoadFailed(String tag);
}
