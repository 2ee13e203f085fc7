/*
 * End listener for the share panel's slide-in. While the content moves, the preview box is visible
 * but not clickable; when it ends, the box becomes clickable and the panel's anim flag is cleared.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

class ShareBoxAnimListener extends AnimListenerAdapter {
    final ContributeSharePanel panel;

    ShareBoxAnimListener(ContributeSharePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        panel.previewBox.setVisibility(View.VISIBLE);
        panel.previewBox.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.previewBox.setVisibility(View.VISIBLE);
        panel.previewBox.setClickable(true);
        panel.setAnim(false);
    }
}
