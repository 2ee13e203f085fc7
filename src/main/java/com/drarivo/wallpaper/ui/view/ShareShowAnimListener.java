/*
 * Second stage of showing the share panel: when the short repositioning move from prepareShareAnim
 * ends, it starts the slide-in with the stored callback and sets the content's alpha to 1.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

class ShareShowAnimListener extends AnimListenerAdapter {
    final ContributeSharePanel panel;
    final ContributeCallback callback;

    ShareShowAnimListener(ContributeSharePanel panel, ContributeCallback callback) {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.showShareViewsByAnim(callback);
        panel.previewContent.setAlpha(1);
    }
}
