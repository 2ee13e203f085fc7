/*
 * Makes a tap anywhere on the hot-contribute tab box act as a tap on its label.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class HotContributeBoxClickListener implements View.OnClickListener {
    final GridController grid;

    HotContributeBoxClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        grid.hotContributeText.performClick();
    }
}
