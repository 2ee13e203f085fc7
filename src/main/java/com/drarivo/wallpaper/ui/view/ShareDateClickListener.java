/*
 * Flips the date toggle and reports the resulting combination through onShareOption, using option
 * index 0 here where the description handler uses 1.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.logic.share.ClickThrottle;

class ShareDateClickListener implements View.OnClickListener {
    final ContributeSharePanel panel;

    ShareDateClickListener(ContributeSharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick(600)) return;

        Logger.debug("shareWithDateText");
        // For example, with date on and description off, a tap deselects date and sends
        // onShareOption(0, false, false).
        if (panel.withDateBtn.isSelected()) {
            panel.withDateBtn.setSelected(false);
            if (panel.listener != null)
                panel.listener.onShareOption(0, false, panel.withDescBtn.isSelected());
        } else {
            panel.withDateBtn.setSelected(true);
            if (panel.listener != null)
                panel.listener.onShareOption(0, true, panel.withDescBtn.isSelected());
        }
    }
}
