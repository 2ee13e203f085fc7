/*
 * Reflects one font's download on the card that started it. Progress is stored on the Font and
 * written to the status TextView, and success or cancel is posted on the event bus. Each text
 * update is skipped when the TextView is null.
 */
package com.drarivo.wallpaper.ui.adapter;

import com.brixd.rcjoq.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.bus.event.DownloadState;
import com.drarivo.wallpaper.ui.bus.event.FontDownloadEvent;

class FontDownloadListener extends FontDownloadCallbackAdapter {
    final FontClickListener clickListener;

    FontDownloadListener(FontClickListener listener) {
        super(listener.fontAdapter);
        clickListener = listener;
    }

    @Override
    public void onUpgrade(String fontKey, long downloadedSize, long fileSize) {
        // Float division gives the fraction done: 300 of 1200 bytes is 0.25, shown as 25%. A
        // fileSize of 0 gives Infinity or NaN rather than an exception.
        float rate = (float) downloadedSize / (float) fileSize;
        // Saved on the Font so that bindFontItem shows the same percent after the row is rebound.
        clickListener.font.setDownloadProgress(rate);
        if(clickListener.textView != null) {
            clickListener.textView.setText(clickListener.fontAdapter.context.getString(R.string.font_downloading) +
                    "（" + FontAdapter.formatPercentOf(clickListener.fontAdapter, rate) + "）");
        }
    }

    @Override
    public void onSuccessed(String fontKey, String filePath) {
        MobclickAgent.onEvent(clickListener.fontAdapter.context, "DownloadFontSuccessful", clickListener.font.getFontName());
        if(clickListener.textView != null) {
            clickListener.textView.setText(R.string.font_click_to_use);
            // The SUCCESSFUL event is posted only when a TextView is present.
            BusProvider.getInstance().post(new FontDownloadEvent(clickListener.font, DownloadState.SUCCESSFUL));
        }
    }

    @Override
    public void onFailed(String fontKey, int errorCode, String msg) {
        if(clickListener.textView != null) {
            clickListener.textView.setText(R.string.font_download_failure);
        }
    }

    @Override
    public void canceled(String fontKey) {
        BusProvider.getInstance().post(new FontDownloadEvent(clickListener.font, DownloadState.CANCELED));
        if(clickListener.textView != null) {
            // Restores the click-to-download label with the file size, matching what bindFontItem
            // shows for an idle font.
            clickListener.textView.setText(clickListener.fontAdapter.context.getString(R.string.font_click_to_download) +
                    "（" + FontAdapter.formatFileSizeOf(clickListener.fontAdapter, clickListener.font.getFontSize()) + "）");
        }
    }
}
