package com.drarivo.wallpaper.logic.share;

/**
 * Told how saving a wallpaper to the gallery went; path is the saved file on SUCC and EXIST.
 */
public interface DownloadListener {
    /**
     * path is null on FAIL and NO_SD_CARD, as GallerySaver reports them.
     */
    void onDownloadResult(DownloadResult result, String path);
}
