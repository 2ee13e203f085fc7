package com.drarivo.wallpaper.ui.activity;

class EveryDayUpdateCacheRunnable implements Runnable {

    final EveryDayListActivity activity;
    final String category;

    EveryDayUpdateCacheRunnable(EveryDayListActivity listActivity, String categoryName) {
        activity = listActivity;
        category = categoryName;
    }

    @Override
    public void run() {
        // Refresh from the newest item, so a successful response with content replaces the JSON
        // cache.
        activity.loadPage(category, true, EveryDayLoadType.UPDATE_CACHE, 0);
    }
}
