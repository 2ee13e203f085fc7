/*
 * Handles pull gestures on the every-day list. A pull-down always requests the lab config, then
 * either starts a full reload through the host or schedules RefreshHandler's -1 message to close
 * the spinner.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.drarivo.wallpaper.ui.activity.LoadType;

import java.util.List;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final EverydayGridFragment fragment;

    PullRefreshListener(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.requestLabConfig();

        // While the host is already loading, no new request is made; the -1 message closes the
        // spinner and also clears the host's loading flag.
        if (this.fragment.hostActivity != null && !this.fragment.hostActivity.isEveryDayLoading()) {
            List<ImageModel> models = this.fragment.adapter.getImages();
            // A full reload happens when the list is empty or its newest item is not from today.
            // Otherwise the spinner closes after 100 ms with no load.
            if (models == null || models.isEmpty() || !DateHelper.isToday(models.get(0).getPubTime())) {
                // A REFRESH with timestamp 0; setting endReached here pairs with the loading flag
                // that ImageListCallback sets when the result arrives.
                this.fragment.hostActivity.loadImages(
                        "GridEveryDayFragment",
                        true,
                        LoadType.REFRESH,
                        0L);
                this.fragment.setEndReached(true);
            } else {
                this.fragment.handler.sendEmptyMessageDelayed(-1, 100L);
            }
        } else {
            this.fragment.handler.sendEmptyMessageDelayed(-1, 100L);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is set to pull from the start only, so this just closes the spinner.
        this.fragment.handler.sendEmptyMessageDelayed(-1, 100L);
    }
}
