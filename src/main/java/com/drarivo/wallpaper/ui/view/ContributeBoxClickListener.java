/*
 * Forwards a tap on the contribute text to its enclosing box through performClick, so the box's
 * own click listener runs and both targets behave alike.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

class ContributeBoxClickListener implements View.OnClickListener {

    final GridCategoryController controller;
    final RelativeLayout box;

    ContributeBoxClickListener(GridCategoryController controller, RelativeLayout box) {
        this.controller = controller;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        box.performClick();
    }
}
