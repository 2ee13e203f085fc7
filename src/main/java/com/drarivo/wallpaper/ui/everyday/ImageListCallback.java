/*
 * Receives the host's load results and applies them to the adapter, the refresh spinner and the
 * footer text; fragTag is never consulted.
 */
package com.drarivo.wallpaper.ui.everyday;

import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.ImageLoadListener;
import com.drarivo.wallpaper.ui.activity.LoadType;

class ImageListCallback implements ImageLoadListener {
    final EverydayGridFragment fragment;

    ImageListCallback(EverydayGridFragment everydayGridFragment) {
        this.fragment = everydayGridFragment;
    }

    @Override
    public void onLoadFinished(String fragTag, boolean isRefreshing,
            LoadType type, ImageModelList imageModelList) {

        // Marks that a REFRESH result arrived, the second half of the flag pair that isReadyToFade
        // checks; this happens even when the result is empty.
        if (type == LoadType.REFRESH) {
            this.fragment.setLoading(true);
        }

        if (imageModelList == null) {
            onLoadFailed(fragTag);
        } else {
            // A missing list or adapter counts as a failure. A refresh replaces the list together
            // with its promo item, and a MORE load appends to it.
            if (imageModelList.getList() != null && fragment.adapter != null) {
                if (isRefreshing) {
                    fragment.adapter.setImagesWithPromote(
                            imageModelList.getList(), imageModelList.getPromoteGridModel());
                } else {
                    fragment.adapter.appendImages(imageModelList.getList());
                }
                completeRefresh(fragTag);
            } else {
                onLoadFailed(fragTag);
            }
        }

        // The footer reads load-more after a failure or when more pages exist, and no-more only
        // after a successful last page.
        if (imageModelList == null || imageModelList.getList() == null || fragment.adapter == null) {
            if (this.fragment.footerView != null) {
                this.fragment.footerView
                        .setText(this.fragment.loadMoreText);
            }
        } else {
            if (imageModelList.isHasNext()) {
                if (this.fragment.footerView != null) {
                    this.fragment.footerView
                            .setText(this.fragment.loadMoreText);
                }
            } else {
                if (this.fragment.footerView != null) {
                    this.fragment.footerView
                            .setText(this.fragment.noMoreText);
                }
            }
        }
    }

    @Override
    public void onLoadStart(String fragTag) {
    }

    /**
     * Also called directly from onLoadFinished; it closes the spinner and lets the user retry from
     * the footer.
     */
    @Override
    public void onLoadFailed(String fragTag) {
        completeRefresh(fragTag);
        if (this.fragment.footerView != null) {
            this.fragment.footerView
                    .setText(this.fragment.loadMoreText);
        }
    }

    public void completeRefresh(String fragTag) {
        if (this.fragment.refreshView != null) {
            this.fragment.refreshView.onRefreshComplete();
        }
    }
}
