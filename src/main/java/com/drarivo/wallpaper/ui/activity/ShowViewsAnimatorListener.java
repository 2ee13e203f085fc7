/*
 * End listener for the login show animation: removes the faded-out views from layout, shows
 * infoLayout, and clears the animating flag so another fade can start.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

class ShowViewsAnimatorListener extends AnimListenerAdapter {

	final BaseSharePreviewActivity activity;

	final View[] views;

	ShowViewsAnimatorListener(BaseSharePreviewActivity activity, View[] views) {
		super();
		this.activity = activity;
		this.views = views;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		for (final View view : views) {
			if (null != view) {
				activity.goneView(view);
			}
		}
		activity.showView(activity.infoLayout);
		activity.setAnimating(false);
	}
}
