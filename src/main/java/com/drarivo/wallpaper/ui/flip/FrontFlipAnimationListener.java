/*
 * When the first half ends, resets both seeks to 0 and posts the second half to the container's
 * queue. It hands over the animation that ended so BackFlipRunnable can tell whether a stop or a
 * newer flip has replaced it.
 */
package com.drarivo.wallpaper.ui.flip;

import android.view.animation.Animation;

final class FrontFlipAnimationListener implements Animation.AnimationListener {
    final FlipTextController controller;

    FrontFlipAnimationListener(FlipTextController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        controller.frontView.setSeek(0);
        controller.backView.setSeek(0);
        controller.container.post(new BackFlipRunnable(controller, animation));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
