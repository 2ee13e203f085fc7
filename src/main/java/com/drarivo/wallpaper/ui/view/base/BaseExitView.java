package com.drarivo.wallpaper.ui.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarivo.wallpaper.ui.view.anim.AnimationListener;

/**
 * An exit view shown inside a container of the activity; it fills the container.
 */
public abstract class BaseExitView {

    /**
     * Told once the exit view has been added and shown.
     */
    public interface OnShowListener {
        void onShow(View view);
    }

    private final ViewGroup container;
    private final Context context;
    protected OnShowListener showListener;
    protected AnimationListener animationListener;

    public BaseExitView(ViewGroup parent, Context context) {
        this.container = parent;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup.LayoutParams getViewLayoutParams() {
        // Fills the container in both directions.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        // Null means no one is told when a hide ends.
        this.animationListener = animationListener;
    }

    /**
     * Removes the view from the container and tells the listener the hide has ended.
     */
    public void onHidden(View view) {
        // Removal comes first, so the listener finds the view already gone.
        container.removeView(view);
        if (animationListener != null) {
            animationListener.onAnimationEnd(view);
        }
    }
}
