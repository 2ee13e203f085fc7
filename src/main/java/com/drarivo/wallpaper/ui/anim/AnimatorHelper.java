/*
 * Plays a short pop on a view: scaleX and scaleY run together from 1 to 1.3 and back to 1 over 300
 * ms, with an optional listener added to the set.
 */
package com.drarivo.wallpaper.ui.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The "like" pop: the view grows a little and settles back.
 */
public final class AnimatorHelper {

    private AnimatorHelper() {
    }

    public static void animate(View view, Animator.AnimatorListener listener) {
        // A null view is skipped outright, so the listener is never called for it.
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f, 1f));
        set.setDuration(300);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    /**
     * Gives the same effect as animate under a second name.
     */
    public static void startAnimation(View view, Animator.AnimatorListener listener) {
        animate(view, listener);
    }
}
