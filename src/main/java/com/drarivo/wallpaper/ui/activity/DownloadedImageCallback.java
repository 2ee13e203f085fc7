/*
 * Mix callback for wallpaper downloads that picks a usable image path and applies it on the main
 * handler after a 1500 ms delay.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.brixd.android.image.mix.callback.MixCallback;
import com.zuiapps.suite.utils.file.FileUtils;
import com.zuiapps.suite.utils.log.Logger;

import java.io.File;

class DownloadedImageCallback implements MixCallback {

	final WallpaperDownloadCallback outer;

	final File file;

	final String imageUrl;

	DownloadedImageCallback(WallpaperDownloadCallback outer, File file, String imageUrl) {
		this.outer = outer;
		this.file = file;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onMixed(String imagePath) {
		// Fallback order: use the mixed path if it is non-empty and exists, else the downloaded
		// file if it exists, else the fragment's local file.
		if (TextUtils.isEmpty(imagePath) || !FileUtils.exists(imagePath)) {
			if (null != file && FileUtils.exists(file.getAbsolutePath())) {
				imagePath = file.getAbsolutePath();
			} else {
				imagePath = outer.fragment.getLocalFile().getAbsolutePath();
			}
		}

		Logger.debug("download imagePath===" + imagePath);
		outer.activity.mainHandler.postDelayed(new ApplyDownloadedImageTask(this, imagePath), 1500);
	}

	@Override
	public boolean isForShare() {
		return false;
	}
}
