package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Cancel in the exit alert hides it.
 */
class CancelClickListener implements View.OnClickListener {
    final ExitPromoteView owner;

    CancelClickListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Every tap hides the alert; nothing else is done.
        owner.hide();
    }
}
