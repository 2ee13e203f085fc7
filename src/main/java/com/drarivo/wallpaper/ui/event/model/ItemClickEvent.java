/*
 * Immutable bundle for a tapped grid item: the list it came from, its model, the container, title,
 * icon and foreground views its nice animation runs on, and its position. NiceSuccessEvent extends
 * it with the same fields, so a like's result can reach the views the tap began from.
 */
package com.drarivo.wallpaper.ui.event.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * Posted when a grid item is tapped; the item's views come along.
 */
public class ItemClickEvent {
    /**
     * A number telling the lists apart; HotContributeGridFragment acts only on events whose value
     * is 1.
     */
    private final int sourceType;
    private final ImageModel model;
    private final View container;
    private final TextView titleView;
    private final ImageView iconView;
    private final ImageView foregroundView;
    private final int position;

    /**
     * The views are kept as references, so a receiver works on the very views passed in rather
     * than on copies.
     */
    public ItemClickEvent(int sourceType, ImageModel model, View container, TextView titleView, ImageView iconView,
            ImageView foregroundView, int position) {
        this.sourceType = sourceType;
        this.model = model;
        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
        this.foregroundView = foregroundView;
        this.position = position;
    }

    public int getSourceType() {
        return sourceType;
    }

    public ImageModel getModel() {
        return model;
    }

    public View getContainer() {
        return container;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ImageView getForegroundView() {
        return foregroundView;
    }

    public int getPosition() {
        return position;
    }
}
