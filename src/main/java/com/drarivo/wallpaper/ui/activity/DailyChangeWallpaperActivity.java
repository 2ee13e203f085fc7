package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarivo.wallpaper.ui.receiver.AlarmManagerReceiver;

/**
 * Started by the daily alarm: hands the change of wallpaper to the alarm receiver and closes.
 */
public class DailyChangeWallpaperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action is the package name plus the suffix. setPackage keeps the broadcast inside
        // this app.
        Intent intent = new Intent(getPackageName() + AlarmManagerReceiver.ALARM_INTENT_SUFFIX);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // Has no screen of its own and closes at once.
        finish();
    }
}
