/*
 * Holds the app's single Otto bus; getInstance and getBus both return that same instance.
 */
package com.drarivo.wallpaper.ui.event;

import com.squareup.otto.Bus;

/**
 * The app's one event bus.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    public static Bus getBus() {
        return BUS;
    }
}
