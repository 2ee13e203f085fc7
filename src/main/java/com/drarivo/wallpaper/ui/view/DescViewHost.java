package com.drarivo.wallpaper.ui.view;

import java.util.List;

/**
 * Shows descriptions handed over from a background load.
 */
interface DescViewHost {
    /**
     * The list is raw-typed, so its element type is unchecked here.
     */
    void showDescs(List descs);
}
