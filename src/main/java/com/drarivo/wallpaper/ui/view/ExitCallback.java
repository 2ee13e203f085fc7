package com.drarivo.wallpaper.ui.view;

/**
 * Told when the user confirms leaving the app in the exit dialog.
 */
public interface ExitCallback {
    /**
     * Takes no arguments; the receiver decides how the app is left.
     */
    void onExit();
}
