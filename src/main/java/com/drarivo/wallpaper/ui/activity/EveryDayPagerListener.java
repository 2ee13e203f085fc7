package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

/**
 * Puts each loaded every-day page into the pager and passes the load on to the grid.
 */
class EveryDayPagerListener implements EveryDayListener {
    final WallpaperActivity activity;

    EveryDayPagerListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart(String key) {
        activity.onImagesLoadStart(key);
    }

    @Override
    public void onLoadSuccess(String key, boolean refresh, EveryDayLoadType loadType, ImageModelList imageModelList) {
        // The pager gets the page's images first. The same result then goes to the general load
        // handling.
        activity.onEveryDayLoaded(loadType, imageModelList.getList());
        activity.onImagesLoaded(key, refresh, loadType, imageModelList);
    }

    @Override
    public void onLoadFailed(String key) {
        activity.onImagesLoadFailed(key);
    }
}
