/*
 * Empty repeat and start handlers, so subclasses need only implement onAnimationEnd.
 */
package com.drarivo.wallpaper.ui.flip;

import android.view.animation.Animation;

public abstract class BaseAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
