package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.ContributeCallback;

/**
 * Once signed in, the contribution that asked for the login goes on to the gallery.
 */
class ContributeLoginCallback implements LoginCallback {
    final ImagePickActivity activity;
    final ContributeCallback callback;

    ContributeLoginCallback(ImagePickActivity activity, ContributeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoginSuccess() {
        // The gallery step goes on with the callback that was waiting when the login was asked
        // for.
        activity.onContributeReady(callback);
    }
}
