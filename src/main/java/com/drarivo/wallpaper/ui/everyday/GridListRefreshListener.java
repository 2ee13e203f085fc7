/*
 * Maps the list's two pull gestures: pulling down asks the fragment to reload its first page,
 * pulling up ends at once without loading.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the list down reloads its first page.
 */
class GridListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BaseGridFragment fragment;

    GridListRefreshListener(BaseGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshImages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Completing at once hides the pull-up indicator; further pages come from the footer and
        // the scroll listener instead.
        refreshView.onRefreshComplete();
    }
}
