package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Consumes taps on the panel's content, so they do not reach the box behind it.
 */
class ShareContentClickListener implements View.OnClickListener {
    final ContributeSharePanel panel;

    ShareContentClickListener(ContributeSharePanel panel) {
        this.panel = panel;
    }

    /**
     * Left empty: having a click listener at all is what makes the content take the tap.
     */
    @Override
    public void onClick(View view) {
    }
}
