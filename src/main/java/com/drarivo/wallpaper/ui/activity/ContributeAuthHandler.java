/*
 * Handles the reply to the photo-auth request when a contribution is published. parseResponse
 * keeps the data object only when the reply's result is 1. onSuccess combines that object's upload
 * address and token with the picture's contribution key into an upload request that carries the
 * file's bytes, and a ContributeUploadHandler with the same key takes the reply to that upload. A
 * missing data object, a missing field, an unreadable file and a transport failure all end in
 * activity.onPublishFailed.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.share.ContributeImages;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;

/**
 * The photo auth answer (an upload token and address): the picture is uploaded under its
 * contribution path, then published.
 */
class ContributeAuthHandler extends JsonResponseHandler {
    /**
     * The editor whose path, client and publish callbacks each step uses; the subclass
     * ContributeUploadHandler reaches it through this same field.
     */
    final ContributeWallpaperActivity activity;

    ContributeAuthHandler(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        if (!(o instanceof JSONObject)) {
            activity.onPublishFailed();
            return;
        }
        try {
            JSONObject data = (JSONObject) o;
            String key = ContributeImages.buildContributePath(activity.path);
            // Token and key are URL-encoded so that an & or = in them cannot break the query;
            // upload_url U, token t and key k give U?token=t&key=k.
            String url = data.getString("upload_url") + "?token=" + URLEncoder.encode(data.getString("token"), "UTF-8")
                    + "&key=" + URLEncoder.encode(key, "UTF-8");
            // The whole file is read into memory and sent as the body, labelled image/jpeg.
            byte[] bytes = java.nio.file.Files.readAllBytes(new File(activity.path).toPath());
            activity.client.post(activity, url, new ByteArrayEntity(bytes), "image/jpeg", new ContributeUploadHandler(activity, key));
        } catch (Exception e) {
            activity.onPublishFailed();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
        activity.onPublishFailed();
    }

    /** The "data" object of a successful answer, else null. */
    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        try {
            JSONObject json = new JSONObject(content);
            return json.optInt("result") == 1 ? json.getJSONObject("data") : null;
        } catch (Exception e) {
            return null;
        }
    }
}
