/*
 * Handles a tap on one category card. It tells the grid's click listener that a category was
 * picked and records an analytics event with the category's id and name. It then asks the
 * controller to slide that category's child view in.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.CategoryModel;

import java.util.HashMap;

class CategoryItemListener implements CategoryItemClickListener {

    final GridCategoryController controller;

    CategoryItemListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onCategoryClicked(CategoryModel category) {
        if (controller.gridCategoryClickListener != null) {
            controller.gridCategoryClickListener.onCategorySelected();
        }

        HashMap<String, String> map = new HashMap<String, String>();
        // Appending an empty string turns the id into text, because the event map holds only
        // strings.
        map.put("categoryId", category.getId() + "");
        map.put("categoryName", category.getCategoryName());
        MobclickAgent.onEvent(controller.getContext(), "category_enter_to_list", map);

        controller.animateCategoryIn(category, false);

    }
}
