package com.drarivo.wallpaper.ui.bus.event;

import com.torberio.fontsdk.bean.Font;

/**
 * A font download ended, successfully or canceled.
 */
public class FontDownloadEvent {
    public final Font font;
    public final DownloadState state;

    /**
     * Both fields are final, so the event cannot change after posting.
     */
    public FontDownloadEvent(Font font, DownloadState state) {
        this.font = font;
        this.state = state;
    }
}
