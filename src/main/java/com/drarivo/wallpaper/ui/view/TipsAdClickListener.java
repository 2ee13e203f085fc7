/*
 * Click handler for the tips text, which initViews shows only when it found an ad. It logs an
 * analytics event and then opens a NewAdDialog for that ad on the controller's activity.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.ui.widget.NewAdDialog;

class TipsAdClickListener implements View.OnClickListener {

    final GridCategoryController controller;
    final NewAdModel ad ;

    TipsAdClickListener(GridCategoryController controller, NewAdModel ad) {
        this.controller = controller;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(controller.getApplicationContext(), "ClickCategoryTopTipsAd");
        new NewAdDialog(controller.activity, ad).show();
    }
}
