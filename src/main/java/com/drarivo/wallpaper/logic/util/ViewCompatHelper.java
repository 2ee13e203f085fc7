/*
 * Sets a view's background with setBackground on API 16 and later and with setBackgroundDrawable
 * before that; both calls apply the same drawable.
 */
package com.drarivo.wallpaper.logic.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewCompatHelper {

    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
