package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * Forwards a box tap to the every-day tab text's click handler.
 */
class EveryDayBoxClickListener implements View.OnClickListener {
    final GridController grid;

    EveryDayBoxClickListener(GridController grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        // performClick runs the text's own listener, so box and text act the same.
        grid.everyDayText.performClick();
    }
}
