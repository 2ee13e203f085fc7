package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Forwards a box tap to the hot contribute tab text's click handler.
 */
class HotContributeTextClickListener implements View.OnClickListener {
    final GridController grid;

    HotContributeTextClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        grid.hotContributeText.performClick();
    }
}
