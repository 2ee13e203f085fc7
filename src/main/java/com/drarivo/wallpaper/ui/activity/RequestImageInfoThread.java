package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.WallpaperApi;
import com.drarivo.wallpaper.ui.model.request.ImageInfoRequest;

/**
 * Asks the server for the descriptions of a wallpaper.
 */
class RequestImageInfoThread extends Thread {
    final BaseSharePreviewActivity activity;
    final long imageId;
    final ImageInfoRequest infoRequest;

    RequestImageInfoThread(BaseSharePreviewActivity activity, long imageId, ImageInfoRequest infoRequest) {
        this.activity = activity;
        this.imageId = imageId;
        this.infoRequest = infoRequest;
    }

    @Override
    public void run() {
        WallpaperApi.getWallpaperDescList(activity.getApplicationContext(), imageId, 1, 1, 30,
                activity.httpClient, new ImageInfoResponseHandler(this));
    }
}
