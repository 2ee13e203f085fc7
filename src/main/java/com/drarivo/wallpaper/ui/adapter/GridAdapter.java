package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.drarivo.wallpaper.ui.ad.NativeAdProvider;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The phone's daily grid: all behaviour comes from EverydayAdapter.
 */
public class GridAdapter extends EverydayAdapter {

    /**
     * Adds no state; same arguments and behaviour as EverydayAdapter.
     */
    public GridAdapter(Context context, ImageLoader imageLoader, NativeAdProvider adProvider) {
        super(context, imageLoader, adProvider);
    }
}
