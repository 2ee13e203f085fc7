package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * What the description editor asks of its screen.
 */
public interface DescEditListener {
    /**
     * The editor passes only a set wallpaper and trimmed, non-empty text.
     */
    void onAddDesc(ImageModel model, String desc);

    void onPickFont();

    /** The editor closed; the descriptions tapped in it are reported as viewed. */
    void onDescEditHidden(ImageModel model);
}
