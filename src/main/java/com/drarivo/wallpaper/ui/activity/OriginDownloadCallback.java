/*
 * Download handler for the original-size image. On success it releases the preview bitmap and
 * passes the file path straight to downloadWallpaper with the description "none". On failure it
 * dismisses dialogs and shows the message unless the handler was cancelled or the activity is
 * finishing.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.api.DownloadHandler;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;

import java.io.File;

class OriginDownloadCallback extends DownloadHandler {

	final AbstractWallpaperActivity activity;

	final ImageFragment fragment;

	OriginDownloadCallback(final AbstractWallpaperActivity activity, final ImageFragment fragment) {
		super();
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void onLoadFailed(final String message) {
		activity.dismissDialogs();
		if (!isCancelled() && !activity.isFinishing()) {
			Toaster.showToast(activity.getApplicationContext(), message);
		}
	}

	@Override
	public void loadImageTo(final String imageUrl, final File file, final boolean simple) {
		// The bitmap is released before the cancel check, so it is freed even for a cancelled
		// download.
		activity.destroyBitmap();
		if (!isCancelled() && !activity.isFinishing()) {
			File imageFile = file;
			// A null file, or a result that is not simple, falls back to the fragment's local
			// file.
			if (null == imageFile || !simple) {
				imageFile = fragment.getLocalFile();
			}
			activity.downloadWallpaper(imageUrl, imageFile.getAbsolutePath(), "none");
		}
	}

	@Override
	public void reset() {
		activity.progressDialog.showMessageWithTask(activity.getString(R.string.download_paper_origin_warn_str), this);
	}
}
