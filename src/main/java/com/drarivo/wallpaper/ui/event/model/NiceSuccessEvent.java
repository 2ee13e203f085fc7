package com.drarivo.wallpaper.ui.event.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * Posted when a like has been accepted; the grid that owns the item updates its views.
 */
public class NiceSuccessEvent extends ItemClickEvent {

    /**
     * Same fields as ItemClickEvent. Otto also delivers it to ItemClickEvent subscribers, so they
     * receive both types.
     */
    public NiceSuccessEvent(int sourceType, ImageModel model, View container, TextView titleView, ImageView iconView,
            ImageView foregroundView, int position) {
        super(sourceType, model, container, titleView, iconView, foregroundView, position);
    }
}
