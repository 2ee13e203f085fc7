/*
 * Finishes a reveal animation on a grid item. The adapter's animationsDisabled flag is raised when
 * the animation starts. When it ends, the callback fires, the view is hidden, and its translation
 * is moved back from the start offset to zero over 10 ms. ResetAnimationListener then lowers the
 * flag.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;
import com.drarivo.wallpaper.ui.view.ContributeCallback;

class RevealAnimationListener extends AnimListenerAdapter {
    final PromoteGridAdapter adapter;
    final ContributeCallback callback;
    final View view;
    final int startX, startY;

    RevealAnimationListener(PromoteGridAdapter adapter, ContributeCallback callback, View view, int startX, int startY) {
        this.adapter = adapter;
        this.callback = callback;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(callback != null) {
            callback.onAction();
        }

        // The view is hidden before the reset, so its jump back to translation 0 is not seen.
        view.setAlpha(0);
        view.setVisibility(View.INVISIBLE);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator xReset = ObjectAnimator.ofFloat(view, "translationX", startX, 0);
        ObjectAnimator yReset = ObjectAnimator.ofFloat(view, "translationY", startY, 0);
        set.play(xReset).with(yReset);
        set.setDuration(10);
        set.addListener(new ResetAnimationListener(this));
        set.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The flag stays true until the reset animation ends, not just until this one does.
        adapter.animationsDisabled = true;
    }
}
