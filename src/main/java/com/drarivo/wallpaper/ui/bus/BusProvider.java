package com.drarivo.wallpaper.ui.bus;

import com.squareup.otto.Bus;

/**
 * The same bus as com.drarivo.wallpaper.ui.event.BusProvider, under the name the adapters use.
 */
public final class BusProvider {

    private BusProvider() {
    }

    /**
     * Delegates, so both providers hand out one Bus and share its registrations.
     */
    public static Bus getInstance() {
        return com.drarivo.wallpaper.ui.event.BusProvider.getInstance();
    }
}
