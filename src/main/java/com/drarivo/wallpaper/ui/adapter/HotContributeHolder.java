/*
 * Plain holder for the views of one hot-contribution row, filled and read by the adapter;
 * NumBoxClickListener hands numBox, niceClickText, nicePerformClickImg and niceClickImg on to the
 * item click listener when the row's count is tapped.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one hot-contribution row, kept in the row's tag.
 */
class HotContributeHolder {
    final HotContributeGridAdapter adapter;

    ImageView contentImg;
    ImageView nicePerformClickImg;
    ImageView userPhotoImg;
    ImageView niceClickImg;
    ProgressBar progressBar;
    RelativeLayout gridContentBox;
    RelativeLayout numDescBox;
    TextView niceClickText;
    TextView descText;
    TextView userNameText;
    LinearLayout numBox;

    HotContributeHolder(HotContributeGridAdapter adapter) {
        this.adapter = adapter;
    }
}
