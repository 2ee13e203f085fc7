package com.drarivo.wallpaper.ui.event.model;

import android.view.View;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * Posted when an item of a category list has been liked, so the lists showing it update.
 */
public class ImageSetChangedEvent {
    private final int position;
    private final View niceView;
    private final ImageModel image;
    private final int niceCount;
    private final int pageIndex;
    private final String tag;
    private final int source;

    public ImageSetChangedEvent(int position, View niceView, ImageModel image, int niceCount, int pageIndex, String tag, int source) {
        this.position = position;
        this.niceView = niceView;
        this.image = image;
        this.niceCount = niceCount;
        this.pageIndex = pageIndex;
        this.tag = tag;
        this.source = source;
    }

    public int getPosition() {
        return position;
    }

    public View getNiceView() {
        return niceView;
    }

    public ImageModel getImage() {
        return image;
    }

    public int getNiceCount() {
        return niceCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getTag() {
        return tag;
    }

    public int getSource() {
        return source;
    }
}
