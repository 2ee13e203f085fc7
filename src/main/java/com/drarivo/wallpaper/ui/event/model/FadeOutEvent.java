/*
 * Immutable carrier of four values set in the constructor and read back by getters: whether to
 * fade out, the tapped position, the source type, and whether the fade is ready.
 */
package com.drarivo.wallpaper.ui.event.model;

/**
 * Posted when a grid item is tapped to leave the grid for that wallpaper.
 */
public class FadeOutEvent {
    private final boolean fadeOut;
    private final int position;
    private final int sourceType;
    private final boolean readyToFade;

    /**
     * No value is checked; callers decide what each flag and number means.
     */
    public FadeOutEvent(boolean fadeOut, int position, int sourceType, boolean readyToFade) {
        this.fadeOut = fadeOut;
        this.position = position;
        this.sourceType = sourceType;
        this.readyToFade = readyToFade;
    }

    public boolean isFadeOut() {
        return fadeOut;
    }

    public int getPosition() {
        return position;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isReadyToFade() {
        return readyToFade;
    }
}
