/*
 * Turns a DownloadResult into a toast. FAIL and NO_SD_CARD use the short form, while SUCC and
 * EXIST use Toast.LENGTH_LONG. path is read only for SUCC.
 */
package com.drarivo.wallpaper.ui.activity;

import android.widget.Toast;

import com.wallpaper.app.R;
import com.drarivo.wallpaper.logic.share.DownloadResult;
import com.drarivo.wallpaper.logic.share.TextFormatter;
import com.drarivo.wallpaper.logic.share.Toaster;

class DownloadResultRunnable implements Runnable {
	final DownloadResult result;
	final String path;
	final DownloadResultCallback owner;

	DownloadResultRunnable(DownloadResultCallback owner, DownloadResult result,
			String path) {
		this.owner = owner;
		this.result = result;
		this.path = path;
	}

	@Override
	public void run() {
		String message;
		switch (this.result) {
		case FAIL:
			Toaster.showToast(this.owner.activity
					.getApplicationContext(),
					this.owner.activity.getResources().getString(
							R.string.download_wallpaper_fail));
			return;
		case SUCC:
			// The saved path is shortened first and then substituted into the success string.
			message = TextFormatter.shortenPath(this.path);
			message = TextFormatter.format(
					this.owner.activity
							.getString(R.string.download_wallpaper_succ), message);
			Toaster.showToastWithDuration(
					this.owner.activity.getApplicationContext(),
					message, Toast.LENGTH_LONG);
			return;
		case EXIST:
			Toaster.showToastWithDuration(
					this.owner.activity.getApplicationContext(),
					this.owner.activity
							.getString(R.string.download_wallpaper_exist), Toast.LENGTH_LONG);
			return;
		case NO_SD_CARD:
			Toaster.showToast(
					this.owner.activity.getApplicationContext(),
					this.owner.activity.getResources().getString(
							R.string.download_wallpaper_no_sd_card));
			return;
		// Any other result shows nothing.
		default:
			break;
		}
	}
}
