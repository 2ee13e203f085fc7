package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.drarivo.wallpaper.ui.view.GridController;

/**
 * Pager of the grid's tabs, turning at the speed of a GridCategoryScroller.
 */
public class GridCategoryViewPager extends ViewPager {
    private GridController controller;

    public GridCategoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        FillSpeedViewPager.setScroller(this, new GridCategoryScroller(this, context, new DecelerateInterpolator()));
    }

    public void setGridViewController(GridController controller) {
        this.controller = controller;
    }
}
