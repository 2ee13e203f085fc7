package com.drarivo.wallpaper.ui.view;

/**
 * The grid over the wallpaper pager as the activity sees it: its page and whether it is shown.
 */
public interface GridViewController {
    int getCurrItem();

    int getVisibility();
}
