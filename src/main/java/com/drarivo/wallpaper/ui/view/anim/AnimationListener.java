package com.drarivo.wallpaper.ui.view.anim;

import android.view.View;

/**
 * Told when a view's show or hide animation starts and ends.
 */
public interface AnimationListener {
    void onAnimationStart(View view);

    /**
     * BaseExitView.onHidden calls this after the view is removed.
     */
    void onAnimationEnd(View view);
}
