package com.drarivo.wallpaper.ui.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The contribution editor: shows the picture picked from the gallery, whose file path comes in
 * the "uri" extra.
 */
public class ContributeWallpaperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = getIntent().getStringExtra("uri");
        if (path != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        setContentView(imageView);
    }
}
