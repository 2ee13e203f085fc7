/*
 * Handles taps on the photography label. If pager page 2 is showing and its fragment exists, the
 * tap scrolls that grid to the top; otherwise it switches the pager to page 2.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class PhotographyTabClickListener implements View.OnClickListener {
    final GridController grid;

    PhotographyTabClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        if (grid.contentPager.getCurrentItem() == 2
                && grid.pagerAdapter.photographyFragment() != null) {
            grid.pagerAdapter.photographyFragment().scrollToTop();
        } else {
            grid.contentPager.setCurrentItem(2);
            // scrollPending makes the next tab-select call also scroll the tab strip.
            grid.scrollPending = true;
        }
    }
}
