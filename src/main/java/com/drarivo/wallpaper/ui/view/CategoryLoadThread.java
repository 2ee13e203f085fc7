/*
 * Background thread, started by the controller's initViews, that reads cached categories from the
 * database and waits 800 ms. It then posts work to the controller's handler. If the cache is null
 * or empty, that work is a network load with loading and error views. Otherwise it shows the
 * cached list and follows with a silent network refresh.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.db.CategoryDbUtil;
import com.drarivo.wallpaper.logic.model.CategoryModel;

import java.util.List;

class CategoryLoadThread extends Thread {

    final GridCategoryController controller;

    CategoryLoadThread(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            List<CategoryModel> localCategoryList = CategoryDbUtil.getAllCategories();
            if (localCategoryList == null || localCategoryList.isEmpty()) {
                // Both branches sleep before posting, and an interrupt during the sleep skips the
                // post, so no load happens.
                sleep(800);
                controller.handler.post(new RetryLoadRunnable(this));
            } else {
                sleep(800);
                controller.handler.post(new CategoryUpdateRunnable(this, localCategoryList));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
