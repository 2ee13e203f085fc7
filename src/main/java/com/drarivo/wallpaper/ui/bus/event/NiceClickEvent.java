package com.drarivo.wallpaper.ui.bus.event;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * Posted when the user likes a wallpaper.
 */
public class NiceClickEvent {
    private final ImageModel model;

    /**
     * The liked model is held by reference; no copy is made here.
     */
    public NiceClickEvent(ImageModel model) {
        this.model = model;
    }

    public ImageModel getModel() {
        return model;
    }
}
