/*
 * Chooses a lock-screen wallpaper setter for the running device. Create tries each class in
 * WALLPAPER_CLASSES in order, calling its static Create(Context) by reflection, and returns the
 * first non-null result. A class whose call throws is skipped. If none matches, it returns a base
 * instance whose setLockWallpaper and setWallpaper return false, so callers always get a usable
 * object.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zuiapps.suite.utils.log.Logger;

import java.lang.reflect.Method;

public class LockWallpaper
{
    private static final Class<?>[] WALLPAPER_CLASSES = new Class<?>[] {
            LockWallpaperMeizu.class,
            LockWallpaperMiui.class,
            LockWallpaperSamsung.class,
            LockWallpaperShendu.class,
            LockWallpaperSmartisan.class,
    };

    protected Context mContext = null;

    public LockWallpaper(Context context)
    {
        mContext = context;
    }

    public static LockWallpaper Create(Context context)
    {
        for (int i = 0, size = WALLPAPER_CLASSES.length; i < size; ++i)
        {
            try
            {
                Method method = WALLPAPER_CLASSES[i].getMethod("Create", Context.class);

                // The null receiver works because Create is static; a class lacking
                // Create(Context) throws NoSuchMethodException, which is caught below.
                LockWallpaper wallpaper = (LockWallpaper) method.invoke(null, context);
                if (wallpaper != null)
                {
                    Logger.debug("", "alarm Create="
                            + wallpaper.toString());
                    return wallpaper;
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }

        return new LockWallpaper(context);
    }

    public boolean setLockWallpaper(Activity activity, String path, boolean flag, Handler handler)
    {
        return false;
    }

    protected boolean setWallpaper(String path, boolean flag)
    {
        return false;
    }
}
