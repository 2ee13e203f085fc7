package com.drarivo.wallpaper.ui.view;

/**
 * Told when the contribute button of a category's image list is tapped.
 */
public interface CategoryListActionListener {
    /**
     * No category is passed; the listener has to know which list is meant.
     */
    void onContributeListClicked();
}
