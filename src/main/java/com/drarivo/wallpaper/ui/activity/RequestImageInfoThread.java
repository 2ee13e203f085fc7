package com.drarivo.wallpaper.ui.activity;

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

    /**
     * The request is sent from the main thread, whose looper takes its answer.
     */
    @Override
    public void run() {
        // This thread only posts; the request is made on the handler's thread.
        activity.handler.post(new ImageInfoSendRunnable(this));
    }
}
