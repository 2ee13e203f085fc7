/*
 * End listener for the login hide animation. It removes the login box, content container and
 * overlay from layout, sets infoLayout according to the stored preview type, and clears the
 * animating flag.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.widget.RelativeLayout;

import com.drarivo.wallpaper.ui.anim.AnimListenerAdapter;

class HideViewsAnimatorListener extends AnimListenerAdapter {

	final BaseSharePreviewActivity activity;

	final RelativeLayout layout;

	HideViewsAnimatorListener(BaseSharePreviewActivity activity, RelativeLayout layout) {
		super();
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.goneView(layout);
		activity.goneView(activity.contentContainer);
		activity.goneView(activity.overlayView);
		// Types 1 and 6 leave infoLayout gone; any other type, such as 0 or 4, shows it.
		if (activity.previewType != 1
				&& activity.previewType != 6) {
			activity.showView(activity.infoLayout);
		} else {
			activity.goneView(activity.infoLayout);
		}
		activity.setAnimating(false);
	}
}
