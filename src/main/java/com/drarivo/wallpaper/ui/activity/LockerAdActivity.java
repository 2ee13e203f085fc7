/*
 * Builds the lock-screen offer from its intent: the wallpaper file is decoded straight from a
 * local path and the description is copied into the text view.
 */
package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brixd.rcjoq.R;

/**
 * The lock-screen offer: the wallpaper file from the "imgUrl" extra with the "imageDesc" text.
 */
public class LockerAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker_ad);
        String path = getIntent().getStringExtra("imgUrl");
        // Without the extra, the view keeps its layout content; BitmapFactory.decodeFile returns
        // null for an unreadable file, which leaves the image empty rather than failing.
        if (path != null) {
            ((ImageView) findViewById(R.id.locker_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        }
        ((TextView) findViewById(R.id.locker_desc_text)).setText(getIntent().getStringExtra("imageDesc"));
    }
}
