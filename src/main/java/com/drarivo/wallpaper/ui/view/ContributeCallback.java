package com.drarivo.wallpaper.ui.view;

/**
 * Told once a step (an animation, a hide, a load) has finished.
 */
public interface ContributeCallback {
    /**
     * No result is passed; the implementer knows which step it follows.
     */
    void onAction();
}
