/*
 * Abstract handler for image downloads that ignores JSON. parseResponse yields null and the
 * success and failure callbacks do nothing, so subclasses only implement loadImageTo, onLoadFailed
 * and reset. It keeps the client and target file given through setClient and setFile, so that
 * cancelRequest can stop the work and remove the partial file.
 */
package com.drarivo.wallpaper.logic.api;

import com.loopj.android.http.AsyncHttpClient;
import com.zuiapps.suite.utils.LogHelper;

import java.io.File;

import org.apache.http.Header;

public abstract class DownloadHandler extends JsonResponseHandler {

    private File file;
    private AsyncHttpClient client;
    public abstract void loadImageTo(String imageUrl, File targetFile, boolean force);
    public abstract void onLoadFailed(String message);
    public abstract void reset();

    public void setFile(File file) {
        this.file = file;
    }

    public void setClient(AsyncHttpClient client) {
        this.client = client;
    }

    public void cancelRequest() {
        LogHelper.debug("", "loadImageData=KEYCODE_BACK cancelRequest");
        if (client != null) {
            // Cancels every request on this client, not only this handler's, and true lets running
            // requests be interrupted.
            client.cancelAllRequests(true);
        }
        LogHelper.debug("", "loadImageData=KEYCODE_BACK cancelRequest22");
        if (file != null) {
            file.delete();
        }
    }

    @Override
    protected Object parseResponse(String response, boolean isFailure) {
        return null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {

    }
}
