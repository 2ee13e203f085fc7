/*
 * Forwards a tap on a hot-contribution row's nice count to the adapter's item click listener, with
 * the row's count box, count text, both nice images and the row's model; the model's up-times
 * count goes in the position argument.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.ClickThrottle;

/**
 * The nice tap of a hot-contribution row, as NiceClickListener is for a daily row.
 */
class NumBoxClickListener implements View.OnClickListener {
    final HotContributeGridAdapter adapter;
    final HotContributeHolder holder;
    final ImageModel model;

    NumBoxClickListener(HotContributeGridAdapter adapter, HotContributeHolder holder, ImageModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickThrottle judges too fast (threshold 500) is dropped, as is any tap while
        // the adapter has no listener set.
        if (!ClickThrottle.isFastClick(500) && adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.numBox, holder.niceClickText, holder.nicePerformClickImg,
                    holder.niceClickImg, model, model.getUpTimes());
        }
    }
}
