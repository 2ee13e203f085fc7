/*
 * Delayed task of the splash screen; running it hands control to the activity, which opens the
 * main screen and finishes.
 */
package com.drarivo.wallpaper.ui.activity;

/**
 * Ends the splash screen.
 */
class OpenMainRunnable implements Runnable {
    final SplashScreenActivity activity;

    OpenMainRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openMain();
    }
}
