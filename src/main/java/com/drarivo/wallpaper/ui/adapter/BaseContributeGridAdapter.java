package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.drarivo.wallpaper.ui.ad.NativeAdProvider;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The tablet's daily grid: EverydayAdapter sizes its rows for a tablet by itself.
 */
public abstract class BaseContributeGridAdapter extends EverydayAdapter {

    /**
     * Adds nothing; the arguments go to EverydayAdapter as given.
     */
    public BaseContributeGridAdapter(Context context, ImageLoader imageLoader, NativeAdProvider adProvider) {
        super(context, imageLoader, adProvider);
    }
}
