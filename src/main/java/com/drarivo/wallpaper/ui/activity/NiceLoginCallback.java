package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.bus.event.NiceClickEvent;

/**
 * Once signed in, the like that asked for the login goes on.
 */
class NiceLoginCallback implements LoginCallback {
    final BaseSharePreviewActivity activity;
    final NiceClickEvent event;

    NiceLoginCallback(BaseSharePreviewActivity activity, NiceClickEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onLoginSuccess() {
        // The kept event carries the tapped image, so the like goes on for the same one.
        activity.onNiceReady(event);
    }
}
