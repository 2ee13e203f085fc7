/*
 * Click handler for the contribute card that logs an analytics event and then starts the
 * subclass's contribute flow with a null callback, so no follow-up action is supplied.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ContributeClickListener implements View.OnClickListener {

    final GridCategoryController controller;

    ContributeClickListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(controller.getApplicationContext(), "contribute_attempt_enter_by_category");

        controller.doContributeEvent(null);

    }
}
