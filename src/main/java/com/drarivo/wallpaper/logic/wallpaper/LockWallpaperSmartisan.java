/*
 * A lock-screen setter chosen by manufacturer. It applies the picture through LockWallpaperHelper
 * and the system wallpaper manager, which returns false below API 24.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

/**
 * Lock-screen setter of Smartisan OS.
 */
public class LockWallpaperSmartisan extends LockWallpaper
{
    public LockWallpaperSmartisan(Context context)
    {
        super(context);
    }

    public static LockWallpaperSmartisan Create(Context context)
    {
        // Matches the manufacturer exactly, ignoring case, and returns null on any other device.
        return "smartisan".equalsIgnoreCase(Build.MANUFACTURER) ? new LockWallpaperSmartisan(context) : null;
    }

    @Override
    public boolean setLockWallpaper(Activity activity, String path, boolean flag, Handler handler)
    {
        return LockWallpaperHelper.setLockScreen(mContext, path);
    }
}
