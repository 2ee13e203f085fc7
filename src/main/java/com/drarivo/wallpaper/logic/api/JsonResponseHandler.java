/*
 * Base class for the app's response handlers. It adds a cancelled flag that callers set and read,
 * and requires each subclass to turn the raw body into the Object that is passed to its callbacks.
 */
package com.drarivo.wallpaper.logic.api;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

public abstract class JsonResponseHandler extends BaseJsonHttpResponseHandler<Object> {

    protected boolean cancelled = false;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    protected abstract Object parseResponse(String response, boolean isFailure);
}
