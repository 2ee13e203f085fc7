package com.drarivo.wallpaper.ui.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Test shadow of WallpaperManager keeping the picture set on the home and on the lock screen.
 * Robolectric's own shadow names a class of a newer SDK than android-all 15 and fails to load.
 */
@Implements(WallpaperManager.class)
public class HomeLockWallpaperShadow {
    static final Map<Integer, Bitmap> SET = new HashMap<Integer, Bitmap>();

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    protected void suggestDesiredDimensions(int width, int height) {
    }

    @Implementation
    protected void setStream(InputStream in) {
        SET.put(WallpaperManager.FLAG_SYSTEM, BitmapFactory.decodeStream(in));
    }

    @Implementation
    protected int setStream(InputStream in, Rect crop, boolean backup, int which) {
        SET.put(which, BitmapFactory.decodeStream(in));
        return 1;
    }
}
