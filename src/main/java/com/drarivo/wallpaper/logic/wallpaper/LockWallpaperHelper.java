package com.drarivo.wallpaper.logic.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;

import java.io.FileInputStream;
import java.io.InputStream;

public class LockWallpaperHelper {

    /** Whether this device has a lock-screen setter, i.e. one of the vendor classes applies. */
    public static boolean isLockScreenAvailable(Context context) {
        // Compares the exact class. Any subclass counts as available, and only LockWallpaper
        // itself does not.
        return LockWallpaper.Create(context).getClass() != LockWallpaper.class;
    }

    /** Sets the picture at path as the lock-screen wallpaper through the system (API 24 on). */
    static boolean setLockScreen(Context context, String path) {
        // setStream with a which flag exists from API 24.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        InputStream stream = null;
        try {
            stream = new FileInputStream(path);
            // setStream returns 0 on failure, so any other id counts as set. FLAG_LOCK leaves the
            // home-screen wallpaper as it is.
            return WallpaperManager.getInstance(context).setStream(stream, null, true, WallpaperManager.FLAG_LOCK) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
