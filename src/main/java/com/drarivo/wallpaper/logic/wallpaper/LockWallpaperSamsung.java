package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

/**
 * Lock-screen setter of Samsung: hands the picture to the gallery's lock-screen activity
 * (SamsungLockScreenTask, posted to the handler).
 */
public class LockWallpaperSamsung extends LockWallpaper
{
    public LockWallpaperSamsung(Context context)
    {
        super(context);
    }

    public static LockWallpaperSamsung Create(Context context)
    {
        return isSamsung(context) ? new LockWallpaperSamsung(context) : null;
    }

    public static boolean isSamsung(Context context)
    {
        // Matched by manufacturer alone. context is not read.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public boolean setLockWallpaper(Activity activity, String path, boolean flag, Handler handler)
    {
        // Returns whether the task was queued, not whether the lock screen changed. The task
        // swallows its own failures.
        return handler.post(new SamsungLockScreenTask(this, path, activity));
    }
}
