package com.drarivo.wallpaper.ui.event.model;

import android.view.View;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * Posted when an item of a category list has been liked, so the lists showing it update.
 */
public class ImageSetChangedEvent extends CategoryData {

    /**
     * Adds nothing to CategoryData. Otto also delivers it to CategoryData subscribers.
     */
    public ImageSetChangedEvent(int position, View niceView, ImageModel image, int niceCount, int pageIndex, String tag, int source) {
        super(position, niceView, image, niceCount, pageIndex, tag, source);
    }
}
