package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Full-screen pager that turns its pages at the speed of a FillSpeedScroller.
 */
public class FillSpeedViewPager extends ViewPager {

    public FillSpeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The decelerating interpolator slows each turn toward its end.
        setScroller(this, new FillSpeedScroller(this, context, new DecelerateInterpolator()));
    }

    /** ViewPager keeps its scroller private, so it is replaced through its field. */
    static void setScroller(ViewPager pager, Scroller scroller) {
        try {
            // Relies on ViewPager's private field name; if it fails, the error is printed and the
            // default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
