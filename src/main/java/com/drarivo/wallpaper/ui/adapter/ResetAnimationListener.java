/*
 * Clears the adapter's animationsDisabled flag when the short position reset started by
 * RevealAnimationListener ends, which closes the reveal cycle.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

class ResetAnimationListener extends AnimListenerAdapter {
    final RevealAnimationListener listener;

    ResetAnimationListener(RevealAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.adapter.animationsDisabled = false;
    }
}
