/*
 * Mix callback for the share path: it falls back to the fragment's local file when the mixed path
 * is empty or does not exist, then posts the chosen path to the activity's main handler.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.brixd.android.image.mix.callback.MixCallback;
import com.zuiapps.suite.utils.file.FileUtils;

class DownloadPathCallback implements MixCallback {

	final ShareBitmapRunnable owner;

	DownloadPathCallback(ShareBitmapRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onMixed(final String imagePath) {
		String localImagePath = imagePath;
		if (TextUtils.isEmpty(localImagePath) || !FileUtils.exists(localImagePath)) {
			localImagePath = owner.holder.fragment.getLocalFile().getAbsolutePath();
		}
		owner.holder.activity.mainHandler.post(new ApplyPathRunnable(this, localImagePath));
	}

	@Override
	public boolean isForShare() {
		return true;
	}
}
