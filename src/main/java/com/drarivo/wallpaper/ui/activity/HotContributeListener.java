package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

/**
 * onLoadStart comes only before network loads. Restored or cached data goes straight to
 * onLoadSuccess with isRefresh true.
 */
public abstract interface HotContributeListener
{
	public abstract void onLoadStart(String key);

	public abstract void onLoadSuccess(String key,
			boolean isRefresh,
			HotContributeLoadMode mode,
			ImageModelList list);

	public abstract void onLoadFailed(String key,
			HotContributeLoadMode mode);
}
