package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;

/**
 * Follows a contribute card tapped in a grid list: logs that the contribution went ahead.
 */
class ContributeClickEventHandler implements ContributeCallback {
    final GridController grid;

    ContributeClickEventHandler(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onAction() {
        // The event is sent with the view's application context. Nothing else happens on this
        // step.
        MobclickAgent.onEvent(grid.getApplicationContext(), "contribute_attempt_enter_by_list");
    }
}
