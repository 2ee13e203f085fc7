/*
 * One handler takes two replies in a row: first the upload reply, then the publish reply, and the
 * uploaded flag tells them apart.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.logic.db.UserSession;

import org.apache.http.Header;

/**
 * Uploaded: the picture is published with its description and chosen tags; the same parser tells
 * the publish answer.
 */
class ContributeUploadHandler extends ContributeAuthHandler {
    final String key;
    /**
     * Stays false until the upload reply arrives. It is set before publishPhoto is sent with this
     * same handler, so the next non-null reply counts as the publish result.
     */
    boolean uploaded;

    ContributeUploadHandler(ContributeWallpaperActivity activity, String key) {
        super(activity);
        this.key = key;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        // The inherited parser gives null when result is not 1 or the body is not JSON.
        if (o == null) {
            activity.onPublishFailed();
        } else if (uploaded) {
            activity.onPublished();
        } else {
            uploaded = true;
            WallpaperApi.publishPhoto(activity.getApplicationContext(), UserSession.getInstance(activity).getUserId(),
                    key, activity.descEdit.getText().toString(), activity.chosenTags(), activity.client, this);
        }
    }
}
