/*
 * A tap on the every-day tab text scrolls that tab to the top when it is already open; otherwise
 * it switches the pager to page 0 and sets scrollPending.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class EveryDayTextClickListener implements View.OnClickListener {
    final GridController grid;

    EveryDayTextClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        if (grid.contentPager.getCurrentItem() == 0
                && grid.pagerAdapter.everyDayFragment() != null) {
            grid.pagerAdapter.everyDayFragment().scrollToTop();
        } else {
            grid.contentPager.setCurrentItem(0);
            grid.scrollPending = true;
        }
    }
}
