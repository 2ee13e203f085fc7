/*
 * Confirm-exit button handler; it calls the owner's exitCallback.onExit when one has been set and
 * otherwise does nothing.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class ExitSureClickListener implements View.OnClickListener {
    final ExitPromoteView owner;

    ExitSureClickListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.exitCallback != null) {
            owner.exitCallback.onExit();
        }
    }
}
