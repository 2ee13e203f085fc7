/*
 * Retries thumbnail display once the font SDK reports a thumbnail ready. On success it reruns
 * FontAdapter.loadThumbnail for the same font and TextView and ignores the Typeface passed in.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.ThumbnailCallBack;

class ThumbnailListener implements ThumbnailCallBack {
    final FontAdapter fontAdapter;
    final Font font;
    final TextView textView;

    ThumbnailListener(FontAdapter fontAdapter, Font font, TextView textView) {
        this.fontAdapter = fontAdapter;
        this.font = font;
        this.textView = textView;
    }

    @Override
    public void onSuccessed(String key, Typeface typeface) {
        fontAdapter.loadThumbnail(font, textView);
    }

    /**
     * Failure changes nothing, so the name stays in the default typeface that loadThumbnail
     * already set.
     */
    @Override
    public void onFailed(String key, String errorMessage) {
    }
}
