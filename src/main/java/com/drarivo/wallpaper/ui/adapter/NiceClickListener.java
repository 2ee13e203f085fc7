package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.ClickThrottle;

class NiceClickListener implements View.OnClickListener {
    final EverydayAdapter adapter;
    final EverydayViewHolder holder;
    final ImageModel model;
    
    NiceClickListener(EverydayAdapter adapter, EverydayViewHolder holder, ImageModel model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Forwards only when ClickThrottle.isFastClick(500) returns false and an item click
        // listener is set. The count passed is the model's up-times at click time.
        if (!ClickThrottle.isFastClick(500)) {
            if (adapter.itemClickListener != null) {
                adapter.itemClickListener.onItemClick(holder.numBox,
                        holder.niceCountText,
                        holder.niceAnimImage, holder.niceImage,
                        model,
                        model.getUpTimes());
            }
        }
    }
}
