package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * A tap on the promotion opens it; it replaces PromoteBoxClickListener on the same box.
 */
class PromoteBoxAltClickListener implements View.OnClickListener {
    final ExitPromoteView owner;

    PromoteBoxAltClickListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Does the same as PromoteBoxClickListener and leaves the promotion to the owner.
        owner.onPromoteClick();
    }
}
