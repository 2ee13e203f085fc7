package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

/**
 * Load callbacks; isPreview carries the refresh flag given to loadPage or refresh.
 */
public interface CategoryListener {
    void onLoadStart(String key, boolean isPreview);
    void onLoadSuccess(String key,
                       boolean isPreview,
                       boolean isFirstPage,
                       LoadType loadType,
                       ImageModelList imageModelList);
    void onLoadFailed(String key, boolean isPreview, LoadType loadType);
}
