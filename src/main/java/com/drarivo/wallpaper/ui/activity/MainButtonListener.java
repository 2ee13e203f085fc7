package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.brixd.rcjoq.R;

/**
 * The main screen's buttons: the home-screen preview and the share panel.
 */
class MainButtonListener implements View.OnClickListener {
    final WallpaperActivity activity;

    MainButtonListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.preview_btn) {
            activity.showPreview();
        } else if (view.getId() == R.id.share_btn) {
            activity.showShare();
        }
    }
}
