package com.drarivo.wallpaper.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that fades as a flip turns it edge-on: seek 0 is fully shown, seek 1 invisible.
 */
public class AlphaTextView extends TextView {

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Seek 0.25 gives alpha 0.75. Values outside 0 to 1 reach setAlpha unclamped.
     */
    public void setSeek(float seek) {
        setAlpha(1 - seek);
    }
}
