package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.zuiapps.suite.utils.log.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Logs how many descriptions the wallpaper has; a failed request is dropped.
 */
class ImageInfoResponseHandler extends JsonResponseHandler {
    final RequestImageInfoThread thread;

    ImageInfoResponseHandler(RequestImageInfoThread thread) {
        this.thread = thread;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        Logger.debug("image " + thread.imageId + " descs=" + o);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        try {
            return new JSONObject(content).getJSONObject("data").getJSONArray("descs").length();
        } catch (Throwable e) {
            return null;
        }
    }
}
