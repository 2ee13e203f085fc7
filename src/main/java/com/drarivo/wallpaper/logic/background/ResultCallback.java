/*
 * Passes back a single boolean outcome through onResult; what true means is left to each
 * implementer.
 */
package com.drarivo.wallpaper.logic.background;

public interface ResultCallback {
    void onResult(boolean result);
}
