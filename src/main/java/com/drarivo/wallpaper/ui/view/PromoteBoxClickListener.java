package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * A tap on the promotion opens it.
 */
class PromoteBoxClickListener implements View.OnClickListener {
    final ExitPromoteView owner;

    PromoteBoxClickListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // All handling of the tap is left to the owner.
        owner.onPromoteClick();
    }
}
