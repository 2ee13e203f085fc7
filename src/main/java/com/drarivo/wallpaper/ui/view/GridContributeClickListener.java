package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * The contribute button of the top bar: logs the attempt and starts contributing.
 */
class GridContributeClickListener implements View.OnClickListener {
    final GridController grid;

    GridContributeClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        // Logged first, so the attempt counts however the contribute step goes.
        MobclickAgent.onEvent(grid.getApplicationContext(), "contribute_attempt_enter_by_grid");
        grid.doContributeEvent(null);
    }
}
