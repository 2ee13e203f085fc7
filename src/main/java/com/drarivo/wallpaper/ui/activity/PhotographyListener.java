/*
 * Callbacks for PhotographyBaseActivity's list loads. Restored and cached lists arrive as
 * onLoadSuccess without an onLoadStart.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

public interface PhotographyListener
{
	void onLoadStart(String key);

	void onLoadSuccess(String key,
			boolean isRefresh,
			PhotographyLoadMode mode,
			ImageModelList list);

	void onLoadFailed(String key,
			PhotographyLoadMode mode);
}
