package com.drarivo.wallpaper.ui.receiver;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Test shadow of WallpaperManager that keeps the bytes set as the home-screen and as the
 * lock-screen wallpaper.
 * Robolectric's own shadow names a class of a newer SDK than android-all 15 and fails to load.
 */
@Implements(WallpaperManager.class)
public class RecordingWallpaperManager {
    /**
     * Static so tests can read them without the shadow instance. They survive between tests, so
     * tests reset them.
     */
    public static byte[] wallpaper;
    public static byte[] lockWallpaper;

    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        // Each call gives a new WallpaperManager whose calls this shadow answers.
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    /**
     * Ignored: no test reads the dimensions.
     */
    @Implementation
    protected void suggestDesiredDimensions(int width, int height) {
    }

    @Implementation
    protected void setStream(InputStream in) throws IOException {
        // The one-argument form always sets the home-screen wallpaper.
        wallpaper = read(in);
    }

    @Implementation
    protected int setStream(InputStream in, Rect crop, boolean backup, int which) throws IOException {
        byte[] bytes = read(in);
        // which is a bit mask, so FLAG_SYSTEM | FLAG_LOCK stores the same bytes in both fields.
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
            wallpaper = bytes;
        }
        if ((which & WallpaperManager.FLAG_LOCK) != 0) {
            lockWallpaper = bytes;
        }
        // A positive id; the platform's form returns 0 on failure.
        return 1;
    }

    /**
     * Reads to the end of the stream without closing it.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int len; (len = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
