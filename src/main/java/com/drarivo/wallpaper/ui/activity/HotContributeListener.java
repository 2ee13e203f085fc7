/*
 * Callbacks for loads of HotContributeBaseActivity's list. Restored and cached lists arrive as
 * onLoadSuccess without an onLoadStart.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

public interface HotContributeListener
{
	void onLoadStart(String key);

	void onLoadSuccess(String key,
			boolean isRefresh,
			HotContributeLoadMode mode,
			ImageModelList list);

	void onLoadFailed(String key,
			HotContributeLoadMode mode);
}
