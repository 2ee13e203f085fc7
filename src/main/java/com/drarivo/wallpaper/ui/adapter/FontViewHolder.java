/*
 * Caches the name, status, check-mark and card views of a row's left and right font cards.
 * FontAdapter.getView fills it and stores it as the row's tag.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FontViewHolder {
    final FontAdapter fontAdapter;

    TextView leftName;
    TextView leftInfo;
    ImageView leftMark;
    View leftCard;

    TextView rightName;
    TextView rightInfo;
    ImageView rightMark;
    View rightCard;

    FontViewHolder(FontAdapter fontAdapter) {
        this.fontAdapter = fontAdapter;
    }
}
