package com.drarivo.wallpaper.ui.adapter;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * Supplies the image whose descriptions are listed.
 */
public interface DescriptionProvider {
    /**
     * Each call returns the provider's current image; nothing here caches it.
     */
    ImageModel getImageModel();
}
