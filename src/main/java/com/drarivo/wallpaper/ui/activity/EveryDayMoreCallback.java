package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.ContributeCallback;

/**
 * The pager is near its last wallpaper: the next every-day page is asked for.
 */
class EveryDayMoreCallback implements ContributeCallback {
    final WallpaperActivity activity;

    EveryDayMoreCallback(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Each call asks for exactly one more page.
        activity.loadNextPage();
    }
}
