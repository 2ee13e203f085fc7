package com.drarivo.wallpaper.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A drag up a tab's list past the touch slop hides the top bar, a drag down shows it.
 */
class GridTouchListener implements View.OnTouchListener {
    final GridController grid;

    GridTouchListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A move is measured from this down point, not from the previous move.
            grid.touchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !grid.animating) {
            float dy = event.getY() - grid.touchDownY;
            if (dy < -grid.touchSlop) {
                grid.animateOut(0);
            } else if (dy > grid.touchSlop) {
                grid.animateIn(0);
            }
        }
        // Returning false leaves the event to the list, so it still scrolls and handles taps.
        return false;
    }
}
