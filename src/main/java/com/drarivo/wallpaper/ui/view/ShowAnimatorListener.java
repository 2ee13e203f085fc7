/*
 * Listener attached to the slide-in animation in animateCategoryIn; its end callback is empty, so
 * finishing that animation triggers no further work.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

class ShowAnimatorListener extends AnimListenerAdapter {

    final GridCategoryController controller;

    ShowAnimatorListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }
}
