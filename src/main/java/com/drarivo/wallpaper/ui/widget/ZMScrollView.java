/*
 * A ScrollView whose touch handling can be switched off at runtime.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view whose scrolling by touch can be switched off.
 */
public class ZMScrollView extends ScrollView {
    /**
     * Starts true, so the view acts as a plain ScrollView until setScrollable(false).
     */
    private boolean scrollable = true;

    public ZMScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, both methods return false without calling super, so the view neither takes
        // touches from children nor scrolls by touch; scrolling from code is unaffected.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
