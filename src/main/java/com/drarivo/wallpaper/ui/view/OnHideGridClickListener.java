package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.ui.bus.event.NiceClickEvent;

/**
 * The host of the grid: told when a like or a contribution needs a login or may go ahead, and
 * when the grid hides to show a tab's images in the pager.
 */
public interface OnHideGridClickListener {
    void onNiceNeedLogin(NiceClickEvent event);

    void onNiceReady(NiceClickEvent event);

    /**
     * Both contribute methods hand the same callback to the host.
     */
    void onContributeNeedLogin(ContributeCallback callback);

    void onContributeReady(ContributeCallback callback);

    /**
     * tab selects which tab's images the pager shows.
     */
    void onHideGrid(int tab, boolean refreshOtherTab, int toPos, boolean switchCategory);
}
