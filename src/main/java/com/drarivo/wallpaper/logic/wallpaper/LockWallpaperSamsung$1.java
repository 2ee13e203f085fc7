package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brixd.rcjoq.R;

import java.io.File;

/**
 * Runnable that opens a chooser for the Samsung gallery lock-screen activity with the image file
 * attached. Any failure, such as the activity being absent, is swallowed.
 */
class LockWallpaperSamsung$1
        implements Runnable
{
    final String       path;
    final Activity     activity;
    final LockWallpaperSamsung outer;

    LockWallpaperSamsung$1(LockWallpaperSamsung paramLockWallpaperSamsung, String paramString,
                           Activity paramActivity)
    {
        outer = paramLockWallpaperSamsung;
        path = paramString;
        activity = paramActivity;
    }

    @Override
    public void run()
    {
        try
        {
            Uri localUri = Uri.fromFile(new File(path));
            Intent localIntent = new Intent("android.intent.action.ATTACH_DATA");
            localIntent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.LockScreen");
            localIntent.setDataAndType(localUri, "image/jpeg");
            localIntent.putExtra("mimeType", "image/jpeg");
            // This flag value is FLAG_ACTIVITY_NEW_TASK.
            localIntent.addFlags(268435456);
            this.activity.startActivity(Intent.createChooser(localIntent, this.activity.getString(R.string.please_choose)));
        }
        catch (Exception e)
        {
        }
    }
}
