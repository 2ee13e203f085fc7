package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Strip of the grid's tab titles, scrolled along with the pager.
 */
public class MyTabWidget extends HorizontalScrollView {

    public MyTabWidget(Context context, AttributeSet attrs) {
        // Adds nothing to HorizontalScrollView.
        super(context, attrs);
    }
}
