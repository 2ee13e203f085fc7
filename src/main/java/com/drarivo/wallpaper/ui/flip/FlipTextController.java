/*
 * Flips the text shown by two stacked AlphaTextViews by rotating their container about its
 * vertical centre line in two halves of 300 ms each. flip starts the first half.
 * FrontFlipAnimationListener and BackFlipRunnable then run the second half, reading text, reverse,
 * flipping and animation straight from this object. resetText and setTextAndStop cancel whatever
 * is running and show the text at once.
 */
package com.drarivo.wallpaper.ui.flip;

import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.drarivo.wallpaper.ui.customview.AlphaTextView;

public class FlipTextController {
    ViewGroup container;
    String text;
    boolean reverse;
    /**
     * True from flip until the second half ends or setTextAndStop runs. BackFlipRunnable does not
     * start while it is false.
     */
    boolean flipping;

    final int duration = 300;
    private final float seekOffset = 0F;

    AlphaTextView frontView;
    AlphaTextView backView;

    Rotate3dAnimation animation = null;

    public FlipTextController(ViewGroup container, AlphaTextView frontView, AlphaTextView backView) {
        this.container = container;
        this.container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

        this.frontView = frontView;
        this.backView = backView;
    }

    /**
     * Null is ignored. Unlike setTextAndStop, this leaves the flipping flag as it is: a flip
     * under way ends on this text.
     */
    public void resetText(String text) {
        if (text == null) {
            return;
        }
        this.text = text;

        container.clearAnimation();
        if (animation != null) {
            animation.cancel();
        }

        frontView.setSeek(0);
        backView.setSeek(0);

        frontView.setText(text);
        backView.setText(text);
    }

    public void flip(boolean reverse, String text) {
        this.reverse = reverse;
        this.text = text;
        frontView.setTag(text);
        backView.setTag(text);
        // Read at each call so the rotation turns about the container's current centre. A
        // container not yet laid out gives 0, 0.
        float centerX = container.getWidth() / 2.0f;
        float centerY = container.getHeight() / 2.0f;
        // 清理动画
        if (flipping) {
            container.clearAnimation();
            if (animation != null) {
                animation.cancel();
            }

            frontView.setSeek(0);
            backView.setSeek(0);
        }

        flipping = true;

        // Forward turns to 90 degrees and reverse to -90. At that angle the text is edge-on, and
        // the second half takes over from there.
        if (!reverse) {
            animation = new Rotate3dAnimation(0, 90, centerX, centerY, 0, true);
        } else {
            animation = new Rotate3dAnimation(0, -90, centerX, centerY, 0, true);
        }
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new FrontFlipAnimationListener(this));
        animation.setListener(new FrontFlipProgressListener(this));

        container.startAnimation(animation);
    }

    public boolean isFlipping() {
        return flipping;
    }

    public void setTextAndStop(String text) {
        if (text == null)
            return;
        container.clearAnimation();
        if (animation != null) {
            animation.cancel();
        }

        // Cleared after the cancel so that a BackFlipRunnable already posted by the first half
        // returns without starting the second half.
        flipping = false;

        frontView.setSeek(0);
        backView.setSeek(0);

        frontView.setText(text);
        backView.setText(text);
    }
}
