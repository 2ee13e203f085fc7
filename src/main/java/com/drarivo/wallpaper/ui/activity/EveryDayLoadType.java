/*
 * Reason tag for every-day loads, passed through to listeners.
 */
package com.drarivo.wallpaper.ui.activity;

public enum EveryDayLoadType {
    INIT,
    REFRESH,
    MORE,
    COMEBACK,
    UPDATE_CACHE
}
