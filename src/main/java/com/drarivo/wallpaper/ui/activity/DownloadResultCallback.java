/*
 * Receives the GallerySaver outcome and re-posts it through the activity's handler as a
 * DownloadResultRunnable, so the toast runs on that handler's thread.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.share.DownloadListener;
import com.drarivo.wallpaper.logic.share.DownloadResult;

class DownloadResultCallback implements DownloadListener {
	final AbstractWallpaperActivity activity;

	DownloadResultCallback(AbstractWallpaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadResult(DownloadResult result, String path) {
		this.activity.handler.post(new DownloadResultRunnable(this, result, path));
	}
}
