/*
 * Callbacks the controller fires when a category is picked and when a current category is reopened
 * after loading.
 */
package com.drarivo.wallpaper.ui.view;

public interface GridCategoryClickListener {
    public void onCategorySelected();

    public void onCategoriesLoaded();
}
