/*
 * Holds the name TextView and icon ImageView of one promoted-app row, set in
 * PromoteAppAdapter.initViews.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 推荐应用view holder
 */
final class PromoteViewHolder {
    final PromoteAppAdapter adapter;
    TextView name;
    ImageView icon;

    PromoteViewHolder(PromoteAppAdapter adapter) {
        this.adapter = adapter;
    }
}
