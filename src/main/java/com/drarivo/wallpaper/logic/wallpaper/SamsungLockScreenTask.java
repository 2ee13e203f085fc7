/*
 * A Runnable, posted to a handler, that hands a picture file to the vendor gallery's lock-screen
 * activity through a chooser. The lock screen is then set by that activity, not by this code.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brixd.rcjoq.R;

import java.io.File;

class SamsungLockScreenTask
        implements Runnable
{
    final String       path;
    final Activity     activity;
    final LockWallpaperSamsung outer;

    SamsungLockScreenTask(LockWallpaperSamsung outer, String path,
                          Activity activity)
    {
        this.outer = outer;
        this.path = path;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            // setClassName fixes the target component, so the intent reaches only that gallery
            // activity and not any other app that handles ATTACH_DATA.
            intent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.LockScreen");
            intent.setDataAndType(uri, "image/jpeg");
            intent.putExtra("mimeType", "image/jpeg");
            // FLAG_ACTIVITY_NEW_TASK starts the target activity in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any exception is swallowed. If the gallery activity cannot be started, nothing is
            // reported, and the setter's return value reflects only that the post succeeded.
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.please_choose)));
        }
        catch (Exception e)
        {
        }
    }
}
