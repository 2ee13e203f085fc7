package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * The top bar's promotion button: logs which promotion it showed.
 */
class TopBarClickListener implements View.OnClickListener {
    final GridController grid;

    TopBarClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(grid.getApplicationContext(), "grid_top_bar_click",
                grid.weixinModel != null && grid.weixinModel.isShow() ? "weixin"
                        : grid.promoteAd == null ? "" : grid.promoteAd.getType());
    }
}
