package com.drarivo.wallpaper.ui.adapter;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * Told of a tap on a grid image, which opens that image.
 */
public interface ItemFadeOutListener {
    /**
     * Only the tapped row's model is passed; no views come along.
     */
    void onFadeOut(ImageModel model);
}
