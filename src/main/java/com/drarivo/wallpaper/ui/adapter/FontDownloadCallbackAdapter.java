package com.drarivo.wallpaper.ui.adapter;

import com.torberio.fontsdk.callback.FontDownloadCallBack;

/**
 * Gives every download callback an empty body so subclasses override only the ones they need.
 */
class FontDownloadCallbackAdapter implements FontDownloadCallBack {
    final FontAdapter fontAdapter;

    FontDownloadCallbackAdapter(FontAdapter fontAdapter) {
        this.fontAdapter = fontAdapter;
    }

    @Override
    public void onStart(String s) {

    }

    @Override
    public void onUpgrade(String s, long l, long l1) {

    }

    @Override
    public void onSuccessed(String s, String s1) {

    }

    @Override
    public void onFailed(String s, int i, String s1) {

    }

    @Override
    public void waited(String s) {

    }

    @Override
    public void canceled(String s) {

    }

    @Override
    public void paused(String s) {

    }
}
