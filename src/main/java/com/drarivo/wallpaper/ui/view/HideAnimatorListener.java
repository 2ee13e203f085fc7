/*
 * Listener attached to the slide-back animation in onHideCategoryViews; its end callback takes no
 * action, so nothing runs when that animation finishes.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

class HideAnimatorListener extends AnimListenerAdapter {

    final GridCategoryController controller;

    HideAnimatorListener(GridCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
