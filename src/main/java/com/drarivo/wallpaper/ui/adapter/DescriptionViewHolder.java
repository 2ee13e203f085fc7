/*
 * Holds a description row's views for DescriptionAdapter; the view fields start null and are
 * filled by whoever builds the row.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;

/**
 * Views of one description row, kept in the row's tag.
 */
class DescriptionViewHolder {
    final DescriptionAdapter adapter;

    ZMDescriptionTextView descText;
    TextView descNumText;
    TextView userNameText;
    ImageView userPhoto;
    LinearLayout descBox;

    DescriptionViewHolder(DescriptionAdapter adapter) {
        this.adapter = adapter;
    }
}
