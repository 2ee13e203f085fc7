/*
 * Handles a tap on the contribute promotion: it logs an analytics event whose detail is a fixed
 * prefix plus gridModel's title, then tells the adapter's listener.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class PromoteContributeClickListener implements View.OnClickListener {
    final EverydayAdapter adapter;
    
    PromoteContributeClickListener(EverydayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The title is read from gridModel at click time, so it matches whatever was bound last.
        map.put("detail", "Promote Via WebView" + adapter.gridModel.getTitle());
        MobclickAgent.onEvent(adapter.context,
                "wallpaperEverydayPromoteAD", map);
        // With no listener set, the tap only logs the event.
        if (adapter.adListener != null) {
            adapter.adListener.onPromoteAction();
        }
    }
}
