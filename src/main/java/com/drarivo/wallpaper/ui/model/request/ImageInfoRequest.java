package com.drarivo.wallpaper.ui.model.request;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * A request for the information (descriptions) of one wallpaper.
 */
public class ImageInfoRequest {
    /**
     * Kept as given; null is not checked.
     */
    private final ImageModel image;

    public ImageInfoRequest(ImageModel image) {
        this.image = image;
    }

    public ImageModel getImage() {
        return image;
    }
}
