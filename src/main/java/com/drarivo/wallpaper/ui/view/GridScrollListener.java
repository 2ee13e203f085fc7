package com.drarivo.wallpaper.ui.view;

import android.widget.AbsListView;

/**
 * Scrolling a tab's list down hides the top bar; back at the top of the list it shows again.
 */
class GridScrollListener implements AbsListView.OnScrollListener {
    final GridController grid;
    /**
     * First visible row at the last call. It starts at 0, the top.
     */
    private int lastFirst;

    GridScrollListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At the top the bar always shows. Otherwise the direction since the last call decides,
        // and an unchanged first row leaves the bar as it is.
        if (firstVisibleItem == 0 || firstVisibleItem < lastFirst) {
            grid.animateIn(0);
        } else if (firstVisibleItem > lastFirst) {
            grid.animateOut(0);
        }
        lastFirst = firstVisibleItem;
    }
}
