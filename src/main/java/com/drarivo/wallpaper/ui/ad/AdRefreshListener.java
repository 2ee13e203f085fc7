/*
 * Notified by AdProvider, without arguments, when the library reports an ad status change.
 */
package com.drarivo.wallpaper.ui.ad;

public interface AdRefreshListener {
    void onChanged();
}
