/*
 * Tags each photography list callback with the kind of load behind it.
 */
package com.drarivo.wallpaper.ui.activity;

public enum PhotographyLoadMode
{

	/**
	 * 首次加载时
	 */
	INIT,
	REFRESH,
	MORE,
	/**
	 * 返回加载时
	 */
	COMEBACK,
	/**
	 * 更新缓存时
	 */
	UPDATE_CACHE;
}
