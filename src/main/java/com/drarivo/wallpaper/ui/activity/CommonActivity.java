package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.DescController;

/**
 * Base activity that runs initialize once the views are set up and holds the description editor.
 */
public abstract class CommonActivity extends EveryDayListActivity {

    protected DescController descController;

    @Override
    protected void initView() {
        super.initView();
        // Runs after the whole initView chain, so initialize can use every view set up above it.
        initialize();
    }

    protected void initialize() {
    }
}
