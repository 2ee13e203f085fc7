package com.drarivo.wallpaper.ui.activity;

import android.view.ViewGroup;
import android.widget.SlidingDrawer;

import com.drarivo.wallpaper.ui.view.ExitPromoteView;

/**
 * Base activity with the drawer and the exit dialog's container.
 */
public abstract class ToolbarActivity extends ShakeSensorActivity {

    /**
     * drawer and exitContainer stay null until a subclass's initViews assigns them.
     */
    protected SlidingDrawer drawer;
    protected ViewGroup exitContainer;
    protected ExitPromoteView exitPromoteView;
}
