package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.view.DescEditListener;
import com.loopj.android.http.AsyncHttpClient;

/**
 * The description editor's requests: a new description goes to the server, the font list opens
 * with request 10001, and on closing the descriptions tapped are reported as viewed.
 */
class DescEditorListener implements DescEditListener {
    final ImagePickActivity activity;
    /**
     * Shared with every report thread this listener starts.
     */
    final AsyncHttpClient client = new AsyncHttpClient();

    DescEditorListener(ImagePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddDesc(ImageModel model, String desc) {
        WallpaperApi.addDesc(activity.getApplicationContext(), model.getId(), 1, desc, client,
                new DescAddHandler(activity, model, desc));
    }

    @Override
    public void onPickFont() {
        // FontListActivity answers with result code 10002 and the font in the "font" extra.
        activity.startActivityForResult(new Intent(activity, FontListActivity.class), 10001);
    }

    @Override
    public void onDescEditHidden(ImageModel model) {
        // A null model reports nothing.
        if (model != null) {
            new DescViewReportThread(activity.getApplicationContext(), model.getId(), client).start();
        }
    }
}
