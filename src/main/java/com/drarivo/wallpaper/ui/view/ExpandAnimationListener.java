package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

/**
 * Marks the top bar as moving while it slides, and as expanded or collapsed once it stops.
 */
class ExpandAnimationListener extends AnimListenerAdapter {
    final GridController grid;
    final boolean expanded;

    ExpandAnimationListener(GridController grid, boolean expanded) {
        this.grid = grid;
        this.expanded = expanded;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // GridTouchListener ignores moves while this is set, so drags do not restart a slide.
        grid.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        grid.animating = false;
        // The new state is recorded only at the end, and a cancelled slide also ends here.
        grid.expanded = expanded;
    }
}
