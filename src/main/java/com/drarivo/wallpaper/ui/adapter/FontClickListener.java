/*
 * Handles a tap on one font card. A downloaded font becomes the selected one, is stored in
 * AppPreferences and is announced on the event bus. A downloadable font starts downloading, or its
 * download is cancelled if one is already running.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.umeng.analytics.MobclickAgent;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.ui.event.BusProvider;
import com.drarivo.wallpaper.ui.bus.event.FontSelectedEvent;

class FontClickListener implements View.OnClickListener {
    final FontAdapter fontAdapter;
    final Font font;
    final TextView textView;

    FontClickListener(FontAdapter fontAdapter, Font font, TextView textView) {
        this.fontAdapter = fontAdapter;
        this.font = font;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if(font.isDownloaded()) {
            MobclickAgent.onEvent(fontAdapter.context, "UseFont", font.getFontName());
            // The adapter's key is updated too, so later binds move the check mark without
            // rereading preferences.
            fontAdapter.selectedFontKey = font.getFontKey();
            AppPreferences.getInstance(fontAdapter.context).setSelectedFontKey(fontAdapter.selectedFontKey);
            BusProvider.getInstance().post(new FontSelectedEvent(font));
        } else if(font.isCanDownload()) {
            if(!FontCenter.getInstance().isDownloading(font)) {
                MobclickAgent.onEvent(fontAdapter.context, "ClickDownloadFont", font.getFontName());
                FontCenter.getInstance().downloadFont(new FontDownloadListener(this), font, fontAdapter.context);
                // The status is set right away. FontDownloadListener later replaces it with
                // percent, result or cancel text.
                textView.setText(fontAdapter.context.getString(R.string.font_downloading) + "...");
            } else {
                // A second tap during a download cancels it. Fonts that are neither downloaded nor
                // downloadable ignore the tap.
                FontCenter.getInstance().cancelDownloadFont(font);
            }
        }
    }
}
