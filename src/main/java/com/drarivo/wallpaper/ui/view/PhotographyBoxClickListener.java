/*
 * Makes a tap anywhere on the photography tab box act as a tap on its label.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class PhotographyBoxClickListener implements View.OnClickListener {
    final GridController grid;

    PhotographyBoxClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        grid.photographyText.performClick();
    }
}
