package com.drarivo.wallpaper.ui.bus.event;

import com.torberio.fontsdk.bean.Font;

/**
 * A downloaded font was chosen for the descriptions.
 */
public class FontSelectedEvent {
    public final Font font;

    /**
     * The font is kept by reference as given; the event has no other state.
     */
    public FontSelectedEvent(Font font) {
        this.font = font;
    }
}
