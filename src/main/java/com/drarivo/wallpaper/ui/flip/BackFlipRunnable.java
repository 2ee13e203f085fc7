/*
 * Runs the second half of a flip after the first half ends. It swaps which of the two views is
 * shown, gives both the controller's current text, and rotates the container back to flat from the
 * opposite side. It is posted to the container rather than run inside the end callback. It checks
 * that the controller's animation is still the one that just ended, so a stale run does nothing.
 */
package com.drarivo.wallpaper.ui.flip;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

final class BackFlipRunnable implements Runnable {
    final FlipTextController controller;
    final Animation firstHalf;

    BackFlipRunnable(FlipTextController controller, Animation firstHalf) {
        this.controller = controller;
        this.firstHalf = firstHalf;
    }

    @Override
    public void run() {
        // A stop, or a newer flip, since the first half ended leaves this second half undone.
        if (!controller.flipping || controller.animation != firstHalf) {
            return;
        }
        float centerX = controller.container.getWidth() / 2.0f;
        float centerY = controller.container.getHeight() / 2.0f;
        // Only a view that is already GONE is brought back. If neither is GONE, visibility stays
        // as it was.
        if (controller.frontView.getVisibility() == View.GONE) {
            controller.frontView.setVisibility(View.VISIBLE);
            controller.backView.setVisibility(View.GONE);
        } else if (controller.backView.getVisibility() == View.GONE) {
            controller.frontView.setVisibility(View.GONE);
            controller.backView.setVisibility(View.VISIBLE);
        }

        // Uses the latest text passed to flip or resetText.
        controller.frontView.setText(controller.text);
        controller.backView.setText(controller.text);

        // The first half went from 0 to 90, or 0 to -90 when reversed. Starting at -90, or 90,
        // makes the text come in from the far side and land at 0.
        if (!controller.reverse) {
            controller.animation = new Rotate3dAnimation(-90, 0, centerX, centerY, 0, true);
        } else {
            controller.animation = new Rotate3dAnimation(90, 0, centerX, centerY, 0, true);
        }
        controller.animation.setDuration(controller.duration);
        controller.animation.setFillAfter(true);
        controller.animation.setInterpolator(new DecelerateInterpolator());
        controller.animation.setAnimationListener(new BackFlipAnimationListener(this));
        controller.animation.setListener(new BackFlipProgressListener(this));

        controller.container.startAnimation(controller.animation);
    }
}
