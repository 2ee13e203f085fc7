/*
 * Listener that CategoryNiceRunnable hands to the nice-view animation; it keeps that runnable and
 * gives onAnimationEnd an empty body.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

class CategoryAnimationEndListener extends AnimListenerAdapter {
    final CategoryNiceRunnable parent;

    CategoryAnimationEndListener(CategoryNiceRunnable runnable) {
        super();
        parent = runnable;
    }

    @Override public void onAnimationEnd(Animator animation) {
    }
}
