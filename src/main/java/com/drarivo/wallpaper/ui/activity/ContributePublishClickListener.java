/*
 * Starts publishing when the publish button is tapped, and ignores any tap that ClickThrottle
 * reports as too soon after the last one.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.drarivo.wallpaper.logic.share.ClickThrottle;

class ContributePublishClickListener implements View.OnClickListener {
    final ContributeWallpaperActivity activity;

    ContributePublishClickListener(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isFastClick()) {
            activity.publish();
        }
    }
}
