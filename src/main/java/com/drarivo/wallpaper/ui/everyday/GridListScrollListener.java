package com.drarivo.wallpaper.ui.everyday;

import android.widget.AbsListView;

/**
 * When the list comes to rest with its last items on screen, the next page is asked for; the
 * fragment's further scroll listener hears every event too.
 */
class GridListScrollListener implements AbsListView.OnScrollListener {
    final BaseGridFragment fragment;

    GridListScrollListener(BaseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading happens only when scrolling stops, not on every scroll frame.
        if (scrollState == SCROLL_STATE_IDLE && fragment.nearEnd) {
            fragment.loadMoreImages();
        }
        if (fragment.scrollListener != null) {
            fragment.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last row or the one before it. For example, with
        // 10 rows, first 5 and 4 visible, 9 >= 9. An empty list never counts.
        fragment.nearEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (fragment.scrollListener != null) {
            fragment.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
