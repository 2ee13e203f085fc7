/*
 * How a download ended, as carried by FontDownloadEvent: succeeded or canceled.
 */
package com.drarivo.wallpaper.ui.bus.event;

public enum DownloadState {
    SUCCESSFUL, CANCELED
}
