/*
 * Recognises a Huawei device: Build.BRAND must equal huawei, ignoring case, and an
 * ACTION_ATTACH_DATA intent for a JPEG must resolve to an activity; any exception gives false.
 * Setting the wallpaper is inherited, so setLockWallpaper returns false.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.zuiapps.suite.utils.intent.IntentHelper;

import java.io.File;

public class LockWallpaperHuawei extends LockWallpaper
{

    public LockWallpaperHuawei(Context context)
    {
        super(context);
    }

    public static boolean isHuawei(Context context)
    {
        try
        {
            if (("huawei".equalsIgnoreCase(Build.BRAND))
                    && (isIntentAvailable(context) == true)) return true;
        }
        catch (Exception e)
        {
        }

        return false;
    }

  private static boolean isIntentAvailable(Context context)
  {
      Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
      // The file is never opened; the URI only lets the intent match handlers that accept JPEG
      // attachments.
      intent.setDataAndType((Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.jpg"))), "image/jpeg");
      intent.putExtra("mimeType", "image/jpeg");
      return IntentHelper.canResolve(context, intent);

  }

}
