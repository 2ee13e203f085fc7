package com.drarivo.wallpaper.ui.activity;

/**
 * Asks for the descriptions of the wallpaper on screen.
 */
class FetchImageInfoThread extends RequestImageInfoThread {

    /**
     * Only the image id is given; the third value of the base is null.
     */
    FetchImageInfoThread(BaseSharePreviewActivity activity, long imageId) {
        super(activity, imageId, null);
    }
}
