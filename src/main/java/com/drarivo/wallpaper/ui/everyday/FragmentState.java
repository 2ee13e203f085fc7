package com.drarivo.wallpaper.ui.everyday;

/**
 * How a wallpaper page is panned: NONE rests at the given offset, PREVIEW follows the home-screen
 * preview pages.
 */
public enum FragmentState {
    /**
     * NONE ignores preview paging; only PREVIEW follows the pages.
     */
    NONE,
    PREVIEW
}
