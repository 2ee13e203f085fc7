package com.drarivo.wallpaper.ui.view;

import android.view.ViewTreeObserver;

/**
 * Measures the top bar once it is laid out: its height is how far it slides up, and the pager
 * then rises by that much less the tab strip that stays.
 */
class TopBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GridController grid;

    TopBarLayoutListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every layout pass, so the values follow size changes.
        grid.listHeight = grid.topBarBox.getHeight();
        grid.expandedOffset = (int) grid.contentPager.getY();
        // Clamped at zero, e.g. height 200 and getListTo 60 give 140, and 50 with 60 gives 0.
        grid.collapseDelta = (int) Math.max(0, grid.listHeight - grid.getListTo());
    }
}
