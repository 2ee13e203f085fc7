package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

/**
 * Load callbacks; refresh carries the refresh flag given to loadPage or refresh.
 */
public interface CategoryListener {
    void onLoadStart(String key, boolean refresh);
    void onLoadSuccess(String key,
                       boolean refresh,
                       boolean isFirstPage,
                       LoadType loadType,
                       ImageModelList imageModelList);
    void onLoadFailed(String key, boolean refresh, LoadType loadType);
}
