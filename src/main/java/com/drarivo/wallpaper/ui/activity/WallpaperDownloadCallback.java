/*
 * Download handler for setting a wallpaper. On success it decodes the downloaded image into the
 * activity's preview bitmap and asks the image controller to mix it, and DownloadedImageCallback
 * then picks the path and applies it. A load failure dismisses dialogs and shows the message. A
 * cancelled handler or a finishing activity only releases the bitmap.
 */
package com.drarivo.wallpaper.ui.activity;

import android.graphics.BitmapFactory;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.api.DownloadHandler;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.Toaster;
import com.drarivo.wallpaper.ui.everyday.ImageFragment;
import com.zuiapps.suite.utils.log.Logger;

import java.io.File;

class WallpaperDownloadCallback extends DownloadHandler {

	final AbstractWallpaperActivity activity;

	final ImageFragment fragment;

	final ImageModel model;

	WallpaperDownloadCallback(final AbstractWallpaperActivity activity, final ImageFragment fragment,
			final ImageModel model) {
		super();
		this.activity = activity;
		this.fragment = fragment;
		this.model = model;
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
		if (!isCancelled() && !activity.isFinishing()) {
			try {
				File imageFile = file;
				// The decode uses the fragment's local file when no file is given or the result is
				// not simple, but the original file argument still goes to DownloadedImageCallback
				// for its own fallback.
				if (null == imageFile || !simple) {
					imageFile = fragment.getLocalFile();
				}

				Logger.debug("loadImageData makeMixByDownloadWallpaper " + imageFile.getAbsolutePath());
				activity.previewBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
				activity.imageController.makeMixByDownloadWallpaper(activity.previewBitmap, new DownloadedImageCallback(
						this, file, imageUrl));
			} catch (final OutOfMemoryError e) {
				// Out of memory requests collection and finalization, then shows the same warning
				// toast and dismisses dialogs as any other failure.
				e.printStackTrace();
				System.gc();
				System.runFinalization();
				Toaster.showResToast(activity.getApplicationContext(), R.string.download_paper_throw_warn_str);
				activity.dismissDialogs();
			} catch (final Throwable e) {
				e.printStackTrace();
				Toaster.showResToast(activity.getApplicationContext(), R.string.download_paper_throw_warn_str);
				activity.dismissDialogs();
			}
		} else {
			// Cancelled or finishing: only the preview bitmap is released here, and no toast is
			// shown.
			activity.destroyBitmap();
		}
	}

	@Override
	public void reset() {
		// reset hands this handler to the activity's origin-download warning.
		activity.showOriginWarning(this);
	}
}
