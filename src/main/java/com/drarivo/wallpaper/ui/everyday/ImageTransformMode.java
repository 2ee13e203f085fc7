package com.drarivo.wallpaper.ui.everyday;

/**
 * How a wallpaper page is scaled: NONE shows the image at its fitted size, ZOOM scales it.
 */
public enum ImageTransformMode {
    /**
     * With scale 0, setTransform shows the image at its fitted size.
     */
    NONE,
    ZOOM
}
