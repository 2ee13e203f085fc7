/*
 * Ends a flip when the second half finishes. It clears the controller's flipping flag, so
 * isFlipping turns false and the next flip skips its cleanup, and it resets both views' seek to 0.
 */
package com.drarivo.wallpaper.ui.flip;

import android.view.animation.Animation;

class BackFlipAnimationListener implements Animation.AnimationListener {
    final BackFlipRunnable runnable;

    BackFlipAnimationListener(BackFlipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        runnable.controller.flipping = false;
        runnable.controller.backView.setSeek(0);
        runnable.controller.frontView.setSeek(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
