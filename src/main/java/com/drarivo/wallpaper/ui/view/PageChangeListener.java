package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

/**
 * A swipe to another tab selects its title and shows the top bar again.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GridController grid;

    PageChangeListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 name their tabs; every other position selects photography.
        if (position == 0) {
            grid.selectEveryDayTab(0, 300);
        } else if (position == 1) {
            grid.selectHotContributeTab(0, 300);
        } else {
            grid.selectPhotographyTab(0, 300);
        }
        // This runs for every page, after the title switch.
        grid.animateIn(0);
    }
}
