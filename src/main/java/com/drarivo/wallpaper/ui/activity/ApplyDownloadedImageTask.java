/*
 * Runnable that hands the download's image URL, the resolved local path and the model's stored
 * description text to the activity's downloadWallpaper, reaching all of them through the owning
 * callback chain.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;

class ApplyDownloadedImageTask implements Runnable {

	final DownloadedImageCallback owner;

	final String imagePath;

	ApplyDownloadedImageTask(final DownloadedImageCallback owner, final String imagePath) {
		this.owner = owner;
		this.imagePath = imagePath;
	}

	@Override
	public void run() {
		owner.outer.activity.downloadWallpaper(
				owner.imageUrl,
				imagePath,
				ImageDescDbUtil.getDescText(owner.outer.activity.getApplicationContext(), owner.outer.model));
	}
}
