/*
 * Handles the dig reply: parseResponse logs the body and parses it with DiggParser, and onSuccess
 * starts NiceSaveThread to record the id only when that result is a Boolean. Failures record
 * nothing, so a later NiceCheckThread for the same id sends the request again.
 */
package com.drarivo.wallpaper.ui.activity;

import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.DiggParser;

import org.apache.http.Header;

class NiceResponseHandler extends JsonResponseHandler {
    final NiceRequestRunnable parent;

    NiceResponseHandler(NiceRequestRunnable runnable) {
        super();
        parent = runnable;
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        if(o != null && o instanceof Boolean) {
            new NiceSaveThread(this).start();
        }
    }

    @Override public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
        return;
    }

    @Override protected Object parseResponse(String content, boolean isFailure) {
        Logger.debug("result=" + content);
        return DiggParser.parseDiggResult(content);
    }

}
