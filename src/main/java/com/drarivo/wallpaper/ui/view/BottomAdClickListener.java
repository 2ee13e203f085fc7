/*
 * Opens the bottom-left ad. A tap logs an analytics event on the application context, then shows a
 * NewAdDialog for the ad model that GridController.initViews picked for the entry.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.ui.widget.NewAdDialog;

class BottomAdClickListener implements View.OnClickListener {
    final GridController grid;
    final NewAdModel model;

    BottomAdClickListener(GridController grid, NewAdModel model) {
        this.grid = grid;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(grid.getApplicationContext(), "ClickWallpaperListBottomLeftAd");
        NewAdDialog dialog = new NewAdDialog(grid.activity, model);
        dialog.show();
    }
}
