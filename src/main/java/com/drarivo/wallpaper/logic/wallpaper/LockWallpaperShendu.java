/*
 * A lock-screen setter for devices that match its build check. It applies the picture through the
 * system wallpaper manager via LockWallpaperHelper, which returns false below API 24.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

/**
 * Lock-screen setter of the Shendu ROM.
 */
public class LockWallpaperShendu extends LockWallpaper
{
    public LockWallpaperShendu(Context context)
    {
        super(context);
    }

    public static LockWallpaperShendu Create(Context context)
    {
        // A device matches on its manufacturer or on its display string. For example, the display
        // "abc-shendu-2" matches. String.valueOf turns a null Build.DISPLAY into "null" instead of
        // throwing.
        boolean shendu = "shendu".equalsIgnoreCase(Build.MANUFACTURER)
                || String.valueOf(Build.DISPLAY).toLowerCase().contains("shendu");
        return shendu ? new LockWallpaperShendu(context) : null;
    }

    @Override
    public boolean setLockWallpaper(Activity activity, String path, boolean flag, Handler handler)
    {
        return LockWallpaperHelper.setLockScreen(mContext, path);
    }
}
