/*
 * A TextView that adds nothing to the platform class beyond the inflation constructor.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of a description row.
 */
public class ZMDescriptionTextView extends TextView {

    public ZMDescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
