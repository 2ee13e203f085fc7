package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.CategoryModel;

/**
 * Told when a category card is tapped.
 */
public interface CategoryItemClickListener {
    /**
     * Gets the model the card was built with. It is called only if a listener was set.
     */
    void onCategoryClicked(CategoryModel category);
}
