/*
 * Handles the contribute action from the category child list. It logs its own analytics event,
 * then starts the contribute flow with a callback that shows a toast.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;

class ContributeListListener implements CategoryListActionListener {

    final GridCategoryController controller;

    ContributeListListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onContributeListClicked() {
        MobclickAgent.onEvent(controller.getApplicationContext(), "contribute_attempt_enter_by_category_list");

        controller.doContributeEvent(new ContributePhotoCallback(this));
    }

}
