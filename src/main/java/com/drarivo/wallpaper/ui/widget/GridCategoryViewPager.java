/*
 * A ViewPager with a replaced scroller that checks every touch, both when intercepting and when
 * handling it, for a rightward drag on the first page; such a drag calls the controller's showLeft
 * and consumes the event, any other event goes to ViewPager's usual handling.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.drarivo.wallpaper.ui.view.GridController;

/**
 * Pager of the grid's tabs, turning at the speed of a GridCategoryScroller. A drag to the right
 * across its first tab brings in the grid's categories panel.
 */
public class GridCategoryViewPager extends ViewPager {
    private GridController controller;
    /**
     * Where the current gesture went down; each later move is measured from here.
     */
    private float downX;
    private float downY;

    public GridCategoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        FillSpeedViewPager.setScroller(this, new GridCategoryScroller(this, context, new DecelerateInterpolator()));
    }

    public void setGridViewController(GridController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Checked before the pager's own interception, so a qualifying drag is taken from any
        // child that would otherwise keep it.
        return dragToCategories(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dragToCategories(event) || super.onTouchEvent(event);
    }

    private boolean dragToCategories(MotionEvent event) {
        // The down is recorded but false is returned, so ViewPager still receives it and can begin
        // its own drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && controller != null && getCurrentItem() == 0
                && event.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && event.getX() - downX > Math.abs(event.getY() - downY)) {
            // Reached only on page 0 with a controller set, when the move has gone right beyond
            // the touch slop and further right than vertically; 30px right and 10px down passes if
            // the slop is under 30. Every such move event calls showLeft again.
            controller.showLeft();
            return true;
        }
        return false;
    }
}
