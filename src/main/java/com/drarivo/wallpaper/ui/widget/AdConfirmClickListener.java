/*
 * Handles the ad dialog's confirm button: it records an analytics event, passes the dialog's ad
 * model to the shared ad click handler, then dismisses the dialog.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.ad.AdActionHandler;
import com.drarivo.wallpaper.logic.model.NewAdModel;

class AdConfirmClickListener implements View.OnClickListener {
    final NewAdDialog dialog;
    final NewAdModel model;

    AdConfirmClickListener(NewAdDialog dialog, NewAdModel data) {
        this.dialog = dialog;
        this.model = data;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(dialog.getContext(), "ClickAdDialogConfirmBtn");
        AdActionHandler.handleAdClick(dialog.getContext(), model);
        // Dismissal comes after the handler call, which still gets the dialog's context.
        dialog.dismiss();
    }
}
