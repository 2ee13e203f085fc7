/*
 * Registered on the preview box by the panel; its only step is the ClickThrottle check, so a tap
 * there calls ClickThrottle.isFastClick and does nothing else.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.share.ClickThrottle;

class SharePreviewClickListener implements View.OnClickListener {
    final ContributeSharePanel panel;

    SharePreviewClickListener(ContributeSharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) return;
    }
}
