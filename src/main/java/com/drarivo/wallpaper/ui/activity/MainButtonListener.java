package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.brixd.rcjoq.R;

/**
 * The main screen's buttons: the home-screen preview, the share panel, the like and
 * the description editor, and the grid.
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
        } else if (view.getId() == R.id.nice_btn) {
            activity.niceCurrentImage();
        } else if (view.getId() == R.id.desc_edit_btn) {
            activity.showDescEditor();
        } else if (view.getId() == R.id.grid_btn) {
            activity.showGrid();
        }
    }
}
