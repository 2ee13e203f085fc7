/*
 * Posted by load with an 800 ms delay; it asks for the newest feed from lastId 0 with refresh
 * true, so the reply rewrites the cache.
 */
package com.drarivo.wallpaper.ui.activity;

class EveryDayUpdateCacheRunnable implements Runnable {

    final EveryDayListActivity activity;
    final String keyword;

    EveryDayUpdateCacheRunnable(EveryDayListActivity listActivity, String keyword) {
        activity = listActivity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        activity.loadPage(keyword, true, EveryDayLoadType.UPDATE_CACHE, 0);
    }
}
