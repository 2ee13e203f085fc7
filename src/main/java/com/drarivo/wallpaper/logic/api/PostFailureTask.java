/*
 * Runnable that sendPost schedules when offline; it reports a failure to the wrapped handler with
 * status 0 and no headers or body.
 */
package com.drarivo.wallpaper.logic.api;

final class PostFailureTask implements Runnable {
    final JsonResponseHandler handler;

    PostFailureTask(JsonResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendFailureMessage(0, null, null, new Exception());
    }
}
