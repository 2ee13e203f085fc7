/*
 * Gives every FontDownloadCallBack method an empty body, so subclasses such as
 * FontDownloadListener override only the events they handle.
 */
package com.drarivo.wallpaper.ui.adapter;

import com.torberio.fontsdk.callback.FontDownloadCallBack;

class FontDownloadCallbackAdapter implements FontDownloadCallBack {
    /**
     * Kept for subclasses; the empty methods in this class never read it.
     */
    final FontAdapter fontAdapter;

    FontDownloadCallbackAdapter(FontAdapter fontAdapter) {
        this.fontAdapter = fontAdapter;
    }

    @Override
    public void onStart(String fontKey) {

    }

    @Override
    public void onUpgrade(String fontKey, long downloadedSize, long fileSize) {

    }

    @Override
    public void onSuccessed(String fontKey, String filePath) {

    }

    @Override
    public void onFailed(String fontKey, int errorCode, String msg) {

    }

    @Override
    public void waited(String fontKey) {

    }

    @Override
    public void canceled(String fontKey) {

    }

    @Override
    public void paused(String fontKey) {

    }
}
