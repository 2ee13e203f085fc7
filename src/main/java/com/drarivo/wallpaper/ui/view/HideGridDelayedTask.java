package com.drarivo.wallpaper.ui.view;

/**
 * After the grid has hidden, brings its top bar back, so the grid opens expanded next time.
 */
class HideGridDelayedTask implements Runnable {
    final GridController grid;

    HideGridDelayedTask(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void run() {
        // Same argument, 0, as the scroll and touch listeners pass.
        grid.animateIn(0);
    }
}
