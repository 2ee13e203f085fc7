package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

/**
 * onLoadStart comes only before network loads. Cached or restored data goes straight to
 * onLoadSuccess.
 */
public abstract interface PhotographyListener
{
	public abstract void onLoadStart(String key);

	public abstract void onLoadSuccess(String key,
			boolean isRefresh,
			PhotographyLoadMode mode,
			ImageModelList list);

	public abstract void onLoadFailed(String key,
			PhotographyLoadMode mode);
}
