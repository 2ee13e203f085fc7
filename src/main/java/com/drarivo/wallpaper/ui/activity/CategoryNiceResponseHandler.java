/*
 * Handles the category dig reply: parseResponse logs the raw body and parses it with DiggParser,
 * and onSuccess starts CategoryNiceSaveThread to store the id only when the parsed result is a
 * Boolean. onFailure does nothing, so the id stays out of the nice database and a later check
 * sends the request again.
 */
package com.drarivo.wallpaper.ui.activity;

import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.logic.parser.DiggParser;

import org.apache.http.Header;

class CategoryNiceResponseHandler extends com.drarivo.wallpaper.logic.api.JsonResponseHandler {
    final CategoryNiceRequestRunnable parent;

    CategoryNiceResponseHandler(CategoryNiceRequestRunnable runnable) {
        super();
        parent = runnable;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        if (o != null && o instanceof Boolean) {
            new CategoryNiceSaveThread(this).start();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
    }

    /**
     * The parsed value is what onSuccess receives as o.
     */
    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        Logger.debug("RESULT=" + content);
        return DiggParser.parseDiggResult(content);
    }
}
