package com.drarivo.wallpaper.ui.activity;

/**
 * restoreOrLoadHotContributes only sets COMEBACK, INIT and UPDATE_CACHE. Other modes come from
 * callers.
 */
public enum HotContributeLoadMode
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
