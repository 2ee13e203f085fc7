/*
 * Bridges preview panel events to the activity and to the current image fragment, which it looks
 * up through a named call on the image controller each time.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.everyday.ImageFragment;
import com.drarivo.wallpaper.ui.view.PreviewCallback;

class PreviewListener implements PreviewCallback {

	final BaseSharePreviewActivity activity;

	PreviewListener(final BaseSharePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCurrentPage() {
		try {
			final ImageFragment hostFragment = (ImageFragment) activity.imageController
					.executeMethod("getCurrImageFragment");
			if (null != hostFragment) {
				return hostFragment.getCurrentPosition();
			}
		} catch (final Throwable e) {
		}
		return 2;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset) {
		// Scroll offsets go to the fragment; any Throwable is caught, so a failed lookup only
		// drops the update.
		try {
			final ImageFragment hostFragment = (ImageFragment) activity.imageController
					.executeMethod("getCurrImageFragment");
			if (null != hostFragment) {
				hostFragment.setPageOffset(position, positionOffset);
			}
		} catch (final Throwable e) {
		}
	}

	@Override
	public void onSetWallpaper() {
		activity.setWallpaper();
	}

	@Override
	public void onDownload() {
		activity.prepareWallpaperDownload();
	}

	@Override
	public void onShowDateWithDesc() {
		// Swaps the info layout for the main controls and shows the date with the description,
		// passing true as the first flag where the share panel passes false.
		activity.goneView(activity.infoLayout);
		activity.showView(activity.mainControls);
		activity.imageController.showDateWithDesc(true, null);
	}
}
