/*
 * Loads the next page of the every-day feed when the user stops scrolling near the end of the
 * list, and forwards every scroll callback to the fragment's scrollListener. onScroll records
 * nearEnd on the fragment, and onScrollStateChanged acts on it only once the list is idle.
 * Example: first item 10, 5 visible and 16 total gives 15 > 14, so nearEnd is true; with 18 total,
 * 15 > 16 is false.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.drarivo.wallpaper.ui.activity.LoadType;

import java.util.List;

class GridScrollListener implements AbsListView.OnScrollListener {
    final EverydayGridFragment fragment;

    GridScrollListener(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        // Within the last two items of the list
        fragment.nearEnd = firstVisibleItem + visibleItemCount > totalItemCount - 2;

        if (fragment.scrollListener != null) {
            fragment.scrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if (fragment.nearEnd) {
                // A request is made only when the host reports more pages, no load is running and
                // the list is not empty.
                if (fragment.hostActivity != null
                        && fragment.hostActivity
                                .everyDayHasNext()
                        && !fragment.hostActivity
                                .isEveryDayLoading()) {

                    List<ImageModel> models = fragment.adapter.getImages();
                    if (models != null && !models.isEmpty()) {
                        if (fragment.footerView != null) {
                            fragment.footerView
                                    .setText(fragment.loadingText);
                        }

                        // The next page is keyed by the last item's publish time, converted to a
                        // timestamp; the footer shows the loading text until ImageListCallback
                        // resets it.
                        ImageModel lastModel = models.get(models.size() - 1);
                        String time = lastModel.getPubTime();
                        fragment.hostActivity.loadImages("GridEveryDayFragment",
                                false, LoadType.MORE,
                                DateHelper.toTimestamp(time));
                    }
                }
            }
        }

        // Forwarded in every scroll state, after any load request.
        if (fragment.scrollListener != null) {
            fragment.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
