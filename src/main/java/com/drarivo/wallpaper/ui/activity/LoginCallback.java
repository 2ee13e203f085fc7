package com.drarivo.wallpaper.ui.activity;

/**
 * Told when a sign-in started from the login overlay has succeeded.
 */
public interface LoginCallback {
    /**
     * Called only after the new user is saved in the session.
     */
    void onLoginSuccess();
}
