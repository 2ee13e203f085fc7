/*
 * On onExit, clears the image loader's memory cache and broadcasts a finish action whose name ends
 * with this app's package name.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.wallpaper.ui.view.ExitCallback;

class ExitBroadcastCallback implements ExitCallback 
{

    final BackKeyHandlingActivity activity;

    @Override
    public void onExit()
    {
        ImageLoader.getInstance().clearMemoryCache();
        Intent intent = new Intent("finish_action_name" + activity.getPackageName());
        activity.sendBroadcast(intent);
    }

    ExitBroadcastCallback(BackKeyHandlingActivity activity)
    {
        this.activity = activity;
    }
}
