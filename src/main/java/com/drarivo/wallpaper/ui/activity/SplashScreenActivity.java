/*
 * Launcher screen: onCreate posts a single open-main task on the main-thread handler, and
 * onDestroy withdraws it.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brixd.rcjoq.R;

/**
 * The launcher: shows the splash screen for a moment, then opens the wallpaper screen.
 */
public class SplashScreenActivity extends Activity {

    /**
     * Delay in milliseconds before the main screen opens.
     */
    static final long SPLASH_DURATION = 1500;

    private final Handler handler = new Handler();
    private final Runnable openMain = new OpenMainRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(openMain, SPLASH_DURATION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task keeps a splash that was closed early, for example by Back,
        // from opening the main screen afterwards.
        handler.removeCallbacks(openMain);
    }

    void openMain() {
        startActivity(new Intent(this, WallpaperActivity.class));
        // finish() takes the splash off the back stack, so Back from the main screen does not
        // return to it.
        finish();
    }
}
