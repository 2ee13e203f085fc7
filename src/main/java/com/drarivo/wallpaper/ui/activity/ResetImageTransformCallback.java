/*
 * Share panel callback that resets the current image fragment's transform to 0 with mode NONE; a
 * missing fragment or a failed lookup leaves the image unchanged.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.everyday.ImageFragment;
import com.drarivo.wallpaper.ui.everyday.ImageTransformMode;
import com.drarivo.wallpaper.ui.view.ContributeCallback;

class ResetImageTransformCallback implements ContributeCallback {

	final BaseSharePreviewActivity activity;

	ResetImageTransformCallback(BaseSharePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		try {
			final ImageFragment hostFragment = (ImageFragment) activity.imageController
					.executeMethod("getCurrImageFragment");
			if (null != hostFragment) {
				hostFragment.setTransform(0.0F, ImageTransformMode.NONE);
			}
		} catch (final Throwable e) {
		}
	}
}
