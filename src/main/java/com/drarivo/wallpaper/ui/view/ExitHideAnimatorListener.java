package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

/**
 * Takes the exit alert away once its hide animation ends.
 */
class ExitHideAnimatorListener extends AnimListenerAdapter {
    final ExitPromoteView owner;

    ExitHideAnimatorListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also reports an end after a cancel, so a cancelled hide still removes the
        // alert.
        owner.onHidden(owner.alertView);
    }
}
