/*
 * The outcomes that GallerySaver.download reports to its listener.
 */
package com.drarivo.wallpaper.logic.share;

public enum DownloadResult {
    FAIL, SUCC, EXIST, NO_SD_CARD
}
