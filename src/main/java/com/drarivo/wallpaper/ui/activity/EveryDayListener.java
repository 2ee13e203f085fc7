/*
 * Every-day load callbacks; unlike CategoryListener, start and failure carry only the key.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

public interface EveryDayListener {
    void onLoadStart(String key);

    void onLoadSuccess(String key, boolean refresh, EveryDayLoadType loadType, ImageModelList imageModelList);

    void onLoadFailed(String key);
}
