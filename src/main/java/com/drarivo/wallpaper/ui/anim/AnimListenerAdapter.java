package com.drarivo.wallpaper.ui.anim;

import android.animation.Animator;

/**
 * An Animator listener whose methods do nothing; subclasses override the ones they need.
 */
public abstract class AnimListenerAdapter implements Animator.AnimatorListener {

    /**
     * All four do nothing, so an event a subclass does not override is ignored.
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
