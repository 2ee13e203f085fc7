/*
 * Handles a tap on the row-0 feed ad: it logs an analytics event, then passes the adapter's
 * NewAdModel to AdActionHandler.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.ad.AdActionHandler;

class FirstAdClickListener implements View.OnClickListener {
    final EverydayAdapter adapter;
    
    FirstAdClickListener(EverydayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, "ClickWallpaerFeedFirstAd");
        AdActionHandler.handleAdClick(adapter.context, adapter.ad);
    }
}
