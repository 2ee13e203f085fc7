package com.drarivo.wallpaper.ui.adapter;

/**
 * Row types of the description list: the image's own description first, then the others.
 */
enum ItemType {
    /**
     * DEFALUT comes first, for the image's own description at the top.
     */
    DEFALUT, NORMAL
}
