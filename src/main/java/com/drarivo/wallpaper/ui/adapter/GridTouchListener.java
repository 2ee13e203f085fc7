package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Marks a touch that moved past the touch slop, so the tap that ends it is not taken as a click.
 */
class GridTouchListener implements View.OnTouchListener {
    final PromoteGridAdapter adapter;

    GridTouchListener(PromoteGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each new touch clears the flag, so one drag does not block later taps.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.touchStart.set((int) event.getX(), (int) event.getY());
            adapter.touchMoved = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && adapter.isTouchMoved(adapter.touchStart, new Point((int) event.getX(), (int) event.getY()))) {
            adapter.touchMoved = true;
        }
        // Returns false so the list still scrolls and clicks; this listener only watches.
        return false;
    }
}
