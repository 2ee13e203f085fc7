package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Forwards a box tap to the photography tab text's click handler.
 */
class PhotographyTextClickListener implements View.OnClickListener {
    final GridController grid;

    PhotographyTextClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        grid.photographyText.performClick();
    }
}
