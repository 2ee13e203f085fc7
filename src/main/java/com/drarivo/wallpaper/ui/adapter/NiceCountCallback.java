/*
 * Callback run when the like animation ends: it animates the given view and sets the text view to
 * the stored position plus one.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.drarivo.wallpaper.ui.anim.AnimatorHelper;
import com.drarivo.wallpaper.ui.view.ContributeCallback;

class NiceCountCallback implements ContributeCallback {

    final PromoteGridAdapter adapter;

    final View view;
    final TextView textView;
    final int position;

    NiceCountCallback(PromoteGridAdapter adapter, View view, TextView textView, int position) {
        this.adapter = adapter;
        this.view = view;
        this.textView = textView;
        this.position = position;
    }

    @Override
    public void onAction() {
        AnimatorHelper.startAnimation(view, null);
        // The value written comes from the position given at construction, so position 4 shows 5.
        textView.setText("" + (position + 1));
    }
    
}
