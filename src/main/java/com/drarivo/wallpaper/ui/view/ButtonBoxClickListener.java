package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Consumes taps on the button box so they do not reach the outside listener.
 */
class ButtonBoxClickListener implements View.OnClickListener {
    final ExitPromoteView owner;

    ButtonBoxClickListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    /**
     * Left empty. Setting any click listener makes the box clickable and keeps it consuming taps.
     */
    @Override
    public void onClick(View view) {
    }
}
