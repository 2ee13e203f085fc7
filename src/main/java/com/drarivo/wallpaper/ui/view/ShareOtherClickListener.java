/*
 * More-options button handler: after the throttle check, it asks the share listener for the
 * "other" target and passes the current date and description toggle states.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.share.ClickThrottle;

class ShareOtherClickListener implements View.OnClickListener {
    final ContributeSharePanel panel;

    ShareOtherClickListener(ContributeSharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;

        boolean withDate = panel.withDateBtn.isSelected();
        boolean withDesc = panel.withDescBtn.isSelected();
        if (panel.listener != null)
            panel.listener.onShareTarget("other", withDate, withDesc);
    }
}
