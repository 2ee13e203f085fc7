/*
 * Close button handler for the share panel; it drops taps that ClickThrottle.isFastClick(500)
 * flags, then logs a cancel event and calls onShareCancel if a listener is set.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.share.ClickThrottle;

class ShareCancelClickListener implements View.OnClickListener {
    final ContributeSharePanel panel;

    ShareCancelClickListener(ContributeSharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick(500)) return;

        MobclickAgent.onEvent(panel.getApplicationContext(), "contribute_cancel_share");
        if (panel.listener != null)
            panel.listener.onShareCancel();
    }
}
