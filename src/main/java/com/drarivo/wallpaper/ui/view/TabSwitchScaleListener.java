package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

/**
 * End of a tab title's scale animation; the titles keep the scale they reached.
 */
class TabSwitchScaleListener extends AnimListenerAdapter {
    final GridController grid;

    TabSwitchScaleListener(GridController grid) {
        this.grid = grid;
    }

    /**
     * Nothing happens at the end, so the titles keep the scale they reached.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
