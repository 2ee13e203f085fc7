/*
 * Completes hideShareViews: when the slide-down ends, it hides the preview box, clears the anim
 * flag and reports onShareEnd, then picks the next step from the two toggles. With both selected,
 * the callback runs at once. Otherwise one of three runnables, each given this listener, is posted
 * on the panel's handler to run 150 ms later.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

class ShareHideAnimListener extends AnimListenerAdapter {
    final ContributeSharePanel panel;
    final ContributeCallback callback;

    ShareHideAnimListener(ContributeSharePanel panel, ContributeCallback callback) {
        this.panel = panel;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.previewBox.setVisibility(View.GONE);
        panel.setAnim(false);
        if (panel.listener != null)
            panel.listener.onShareEnd();
        boolean withDate = panel.withDateBtn.isSelected();
        boolean withDesc = panel.withDescBtn.isSelected();

        // For example, date off with description on reaches DescOnlyRunnable with withDesc = true,
        // and date on with description off reaches DateOnlyRunnable with withDate = true.
        if (!withDate && !withDesc) {
            panel.handler.postDelayed(new NoSelectionRunnable(this), 150);
        } else if (!withDate) {
            panel.handler.postDelayed(new DescOnlyRunnable(this, withDesc), 150);
        } else if (!withDesc) {
            panel.handler.postDelayed(new DateOnlyRunnable(this, withDate), 150);
        } else {
            if (callback != null) {
                callback.onAction();
            }
        }
    }
}
