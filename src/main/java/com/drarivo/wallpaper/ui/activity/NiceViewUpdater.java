package com.drarivo.wallpaper.ui.activity;

/**
 * Updates the views that show the current image as liked, before the like request is sent.
 */
public interface NiceViewUpdater {
    /**
     * NiceButtonUpdater marks the pager's button selected with the liked text.
     */
    void updateNicedViews();
}
