package com.drarivo.wallpaper.ui.view;

/**
 * Opens the tab the grid was made with once its pager is laid out.
 */
class ViewPagerPostTask implements Runnable {
    final GridController grid;

    ViewPagerPostTask(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        // false opens the first tab without a page-turn animation.
        grid.contentPager.setCurrentItem(grid.initialTab, false);
    }
}
