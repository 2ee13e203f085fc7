package com.drarivo.wallpaper.ui.view;

import android.view.ViewTreeObserver;

/**
 * Measures the tab strip once it is laid out: each tab title takes one third of it.
 */
class TabBoxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GridController grid;

    TabBoxLayoutListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onGlobalLayout() {
        // Integer division, e.g. width 1080 gives 360; this runs on every layout pass.
        grid.tabOffset = grid.tabInvisibleBox.getWidth() / 3;
    }
}
