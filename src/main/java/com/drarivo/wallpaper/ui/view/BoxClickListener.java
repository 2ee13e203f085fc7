package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Takes taps on the grid's box, so they do not reach the wallpaper pager behind it.
 */
class BoxClickListener implements View.OnClickListener {
    final GridController grid;

    BoxClickListener(GridController grid) {
        this.grid = grid;
    }

    /**
     * Left empty. Setting any click listener makes the box clickable, which is what keeps taps
     * from passing through.
     */
    @Override
    public void onClick(View v) {
    }
}
