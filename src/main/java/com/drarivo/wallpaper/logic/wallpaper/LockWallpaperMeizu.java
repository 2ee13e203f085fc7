/*
 * The lock-screen setter that Create returns when the vendor check in DeviceVendor matches. It
 * applies the picture through the system wallpaper manager via LockWallpaperHelper, which returns
 * false below API 24.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zuiapps.suite.utils.device.DeviceVendor;

/**
 * Lock-screen setter of Meizu's Flyme.
 */
public class LockWallpaperMeizu extends LockWallpaper
{
    public LockWallpaperMeizu(Context context)
    {
        super(context);
    }

    public static LockWallpaperMeizu Create(Context context)
    {
        // Returns null on any other device, so callers must check for null before use.
        return isMeizu() ? new LockWallpaperMeizu(context) : null;
    }

    public static boolean isMeizu()
    {
        return DeviceVendor.isMeizu();
    }

    @Override
    public boolean setLockWallpaper(Activity activity, String path, boolean flag, Handler handler)
    {
        // Only mContext and path are used. The call runs on the caller's thread and returns
        // whether the system accepted the picture.
        return LockWallpaperHelper.setLockScreen(mContext, path);
    }
}
