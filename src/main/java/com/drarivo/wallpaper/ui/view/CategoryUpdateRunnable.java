/*
 * Runs on the controller's handler after a cached list was found. It closes the loading dialog,
 * draws the cached categories, then starts a network refresh that touches no views.
 */
package com.drarivo.wallpaper.ui.view;

import java.util.List;

class CategoryUpdateRunnable implements Runnable {

    final List categories;
    final CategoryLoadThread loadThread;

    CategoryUpdateRunnable(CategoryLoadThread loadThread, List categories) {
        this.loadThread = loadThread;
        this.categories = categories;
    }

    @Override
    public void run() {
        loadThread.controller.hideLoadingDialog();
        loadThread.controller.updateCategoryViews(categories);
        loadThread.controller.loadData(false);//不显示
    }
}
