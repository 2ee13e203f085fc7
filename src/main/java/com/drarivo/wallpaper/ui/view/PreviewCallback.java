package com.drarivo.wallpaper.ui.view;

/**
 * What the home-screen preview asks and reports.
 */
public interface PreviewCallback {
    /**
     * The page the pager opens on when the preview is shown.
     */
    int getCurrentPage();

    void onPageScrolled(int position, float positionOffset);

    void onSetWallpaper();

    void onDownload();

    void onShowDateWithDesc();
}
