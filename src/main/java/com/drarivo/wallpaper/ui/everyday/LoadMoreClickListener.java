/*
 * Handles a click on the list footer by asking the host for the next page of the every-day feed,
 * with the same checks as the idle-scroll path in GridScrollListener.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.view.View;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.DateHelper;
import com.drarivo.wallpaper.ui.activity.LoadType;

import java.util.List;

class LoadMoreClickListener implements View.OnClickListener {
    final EverydayGridFragment fragment;

    LoadMoreClickListener(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a host, when the host reports no more pages or a load in
        // progress, or when the list is empty.
        if (fragment.hostActivity != null
                && fragment.hostActivity.everyDayHasNext()
                && !fragment.hostActivity.isEveryDayLoading()) {
            List<ImageModel> models = fragment.adapter.getImages();
            if (models != null && !models.isEmpty()) {
                if (fragment.footerView != null) {
                    fragment.footerView
                            .setText(fragment.loadingText);
                }
                // The page is keyed by the publish time of the last loaded item.
                ImageModel lastModel = models.get(models.size() - 1);
                String time = lastModel.getPubTime();
                fragment.hostActivity.loadImages("GridEveryDayFragment",
                        false, LoadType.MORE,
                        DateHelper.toTimestamp(time));
            }
        }
    }
}
