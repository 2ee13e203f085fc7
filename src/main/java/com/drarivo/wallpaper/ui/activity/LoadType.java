/*
 * Reason tag for category loads; refresh sends COMEBACK.
 */
package com.drarivo.wallpaper.ui.activity;

public enum LoadType {
    INIT,
    REFRESH,
    MORE,
    COMEBACK,
    UPDATE_CACHE
}
