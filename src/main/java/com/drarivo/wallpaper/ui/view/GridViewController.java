package com.drarivo.wallpaper.ui.view;

/**
 * The grid over the wallpaper pager as the activity sees it: its page and whether it is shown,
 * which back sets.
 */
public interface GridViewController {
    int getCurrItem();

    /**
     * Takes View visibility constants, and GridManager treats only VISIBLE as shown.
     */
    int getVisibility();

    void setVisibility(int visibility);
}
