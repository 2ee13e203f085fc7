package com.drarivo.wallpaper.ui.activity;

import android.content.Context;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.PromoteParser;

import org.apache.http.Header;

/**
 * The global config fetched as the main screen starts: its daily-list ad settings are kept for
 * the ad rows and the ad provider (PromoteParser.parseNiceWallpaperAd stores them).
 */
class GlobalConfigHandler extends JsonResponseHandler {
    final Context context;

    GlobalConfigHandler(Context context) {
        // The application context is kept so this handler holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        // Parsing stores the settings. That is the only effect, since both callbacks do nothing.
        return PromoteParser.parseNiceWallpaperAd(context, content);
    }
}
