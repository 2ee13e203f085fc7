package com.drarivo.wallpaper.ui.flip;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener with empty callbacks; subclasses override the ones they need.
 */
public abstract class AnimListenerAdapter extends AnimatorListenerAdapter {
}
