/*
 * Background thread that makes sure a cropped share image exists for the current model, then posts
 * that image's path to the main handler.
 */
package com.drarivo.wallpaper.ui.activity;

import com.zuiapps.suite.utils.file.FileUtils;
import com.zuiapps.suite.utils.image.ImageUtils;
import com.drarivo.wallpaper.logic.background.WallpaperDownloader;
import com.drarivo.wallpaper.logic.background.WallpaperPaths;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.SharePosterBuilder;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;

class ImageLoadThread extends Thread {

	final AbstractWallpaperActivity activity;

	final ImageModel model;

	final ImageFragment fragment;

	final String shareType;

	ImageLoadThread(final AbstractWallpaperActivity activity, final ImageModel model,
			final ImageFragment fragment, final String shareType) {
		super();
		this.activity = activity;
		this.model = model;
		this.fragment = fragment;
		this.shareType = shareType;
	}

	@Override
	public void run() {
		try {
			final String imageUrl = WallpaperDownloader.buildThumbnailUrl(activity.getApplicationContext(), model);
			// The path is built from the thumbnail URL, the fixed "none" argument and the current
			// image type, so an existing file for the same inputs is reused without cropping
			// again.
			String shareImagePath = WallpaperPaths.getMixShareFilePath(activity.getApplicationContext(), imageUrl,
					"none", activity.imageController.getCurrImageType());
			if (!FileUtils.exists(shareImagePath)) {
				// Only when the file is missing is the fragment bitmap cropped to the fragment's
				// crop width, kept in previewBitmap and saved at quality 100.
				activity.previewBitmap = SharePosterBuilder.cropToWidth(activity.getApplicationContext(),
						fragment.getBitmap(), fragment.getCropWidth());
				ImageUtils.saveBitmap(shareImagePath, activity.previewBitmap, 100);
			}
			activity.mainHandler.post(new ApplyResultRunnable(this, shareImagePath));
		} catch (final Throwable e) {
			e.printStackTrace();
			activity.dismissDialogs();
		}
	}
}
