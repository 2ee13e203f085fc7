/*
 * Holds the views of one daily grid row; EverydayAdapter.initViewHolder fills it, and it is stored
 * as the row view's tag so bindItem can rebind recycled rows without new lookups.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EverydayViewHolder {

    final EverydayAdapter owner;
    
    protected EverydayViewHolder(EverydayAdapter adapter) {
        this.owner = adapter;
    }
    protected TextView dayText;
    protected TextView monthText;
    protected TextView weekText;
    protected TextView descText;
    protected ImageView contentImage;
    protected ProgressBar progressBar;
    protected RelativeLayout contentBox;
    protected FrameLayout adBox;

    protected RelativeLayout rootBox;
    protected TextView niceCountText;
    protected LinearLayout numBox;
    protected ImageView niceAnimImage;
    /**
     * The native ad container, which is cleared and hidden on every bind before it may be filled
     * again.
     */
    FrameLayout gdtAdBox;

    protected ImageView authorPhoto;
    protected TextView authorName;
    protected ImageView niceImage;
}
