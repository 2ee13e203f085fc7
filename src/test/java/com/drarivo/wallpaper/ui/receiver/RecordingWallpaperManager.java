package com.drarivo.wallpaper.ui.receiver;

import android.app.WallpaperManager;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Test shadow of WallpaperManager that keeps the bytes set as the home-screen wallpaper.
 * Robolectric's own shadow names a class of a newer SDK than android-all 15 and fails to load.
 */
@Implements(WallpaperManager.class)
public class RecordingWallpaperManager {
    static byte[] wallpaper;

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    protected void suggestDesiredDimensions(int width, int height) {
    }

    @Implementation
    protected void setStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int len; (len = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, len);
        }
        wallpaper = out.toByteArray();
    }
}
