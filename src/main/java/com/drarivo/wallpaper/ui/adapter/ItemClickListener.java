package com.drarivo.wallpaper.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * Told of a tap on a grid row's nice count, with the views its animation runs on.
 */
public interface ItemClickListener {
    /**
     * The last argument is whatever the caller passes; NumBoxClickListener passes the model's up
     * count there.
     */
    void onItemClick(View container, TextView titleView, ImageView iconView, ImageView foregroundView,
                     ImageModel model, int position);
}
