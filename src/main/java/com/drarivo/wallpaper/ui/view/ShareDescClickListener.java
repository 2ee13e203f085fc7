/*
 * Description toggle handler: it flips the selection and calls onShareOption with index 1, the
 * current date state and the new description state, after the same throttle check as the date
 * toggle.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.share.ClickThrottle;

class ShareDescClickListener implements View.OnClickListener {
    final ContributeSharePanel panel;

    ShareDescClickListener(ContributeSharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick(600)) return;

        if (panel.withDescBtn.isSelected()) {
            panel.withDescBtn.setSelected(false);
            if (panel.listener != null)
                panel.listener.onShareOption(1, panel.withDateBtn.isSelected(), false);
        } else {
            panel.withDescBtn.setSelected(true);
            if (panel.listener != null)
                panel.listener.onShareOption(1, panel.withDateBtn.isSelected(), true);
        }
    }
}
