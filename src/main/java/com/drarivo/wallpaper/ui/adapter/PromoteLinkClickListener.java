package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.share.ClickThrottle;

import java.util.HashMap;

/**
 * The link promo in the grid hands the grid model's title and web URL to onPromoteLinkClick.
 */
class PromoteLinkClickListener implements View.OnClickListener {

    final EverydayAdapter adapter;
    PromoteLinkClickListener(EverydayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Logs and forwards only when ClickThrottle.isFastClick(500) returns false. The title is
        // read from gridModel at click time and used for both the event and the listener.
        if (!ClickThrottle.isFastClick(500)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // For title "Spring" the detail reads "promote contribute:Spring". It uses the same
            // event name as the contribute promo, so only the detail tells them apart.
            map.put("detail",
                    "promote contribute:" + adapter.gridModel.getTitle());
            MobclickAgent.onEvent(adapter.context,
                    "wallpaperEverydayPromoteAD", map);

            if (adapter.adListener != null) {
                adapter.adListener.onPromoteLinkClick(adapter.gridModel.getTitle(),
                        adapter.gridModel.getWebUrl());
            }

        }
    }
}
