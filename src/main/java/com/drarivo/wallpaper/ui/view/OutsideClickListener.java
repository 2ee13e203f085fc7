package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * A tap outside the alert's boxes hides it.
 */
class OutsideClickListener implements View.OnClickListener {
    final ExitPromoteView owner;

    OutsideClickListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Every tap reaching this listener hides the alert, whatever view it came from.
        owner.hide();
    }
}
