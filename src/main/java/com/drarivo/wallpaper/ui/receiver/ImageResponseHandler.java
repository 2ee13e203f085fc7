/*
 * Handles the category request made by loadAutoData. Failures, and responses that do not parse to
 * an ImageModelList, are retried up to three times through the receiver's retryCount, each time
 * with a new AsyncHttpClient and this same handler. After that the count is reset and
 * loadAutoImage decides whether to reschedule. A good list has its first image applied through
 * downloadAndApply.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.logic.background.DebugLogger;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.parser.ImageListLoader;

import org.apache.http.Header;

class ImageResponseHandler extends JsonResponseHandler {
    final AbstractAutoChangeReceiver outer;
    final Context context;
    final boolean isUpdate;

    ImageResponseHandler(AbstractAutoChangeReceiver receiver, Context context, boolean isUpdate) {
        this.outer = receiver;
        this.context = context;
        this.isUpdate = isUpdate;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], Throwable throwable, String rawJsonData, Object errorResponse) {
        // Example: counts 0, 1 and 2 each send one more request, so the request runs at most four
        // times before giving up at count 3.
        if (outer.retryCount < 3) {
            ++outer.retryCount;
            WallpaperApi.getWallpaperCategory(context, 0L, 1, new AsyncHttpClient(), this);
        } else {
            outer.retryCount = 0;
            outer.loadAutoImage(context, isUpdate);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], String rawJsonResponse, Object response) {
        DebugLogger.logConnectionFinish(context);
        if (response != null && response instanceof ImageModelList) {
            ImageModelList imageModelList = (ImageModelList) response;
            // A parsed list whose result flag is false, or a null or empty list, ends the attempt
            // here without a retry or a reschedule.
            if (imageModelList.isResult()) {
                outer.retryCount = 0;
                if (imageModelList.getList() != null && !imageModelList.getList().isEmpty()) {
                    ImageModel model = imageModelList.getList().get(0);
                    outer.downloadAndApply(context, model, isUpdate);
                }
            }
        } else {
            if (outer.retryCount < 3) {
                ++outer.retryCount;
                WallpaperApi.getWallpaperCategory(context, 0L, 1, new AsyncHttpClient(), this);
            } else {
                outer.retryCount = 0;
                outer.loadAutoImage(context, isUpdate);
            }
        }
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        // Supplies the response object that onSuccess checks against ImageModelList.
        return ImageListLoader.parse(context, rawJsonData, false);
    }
}
