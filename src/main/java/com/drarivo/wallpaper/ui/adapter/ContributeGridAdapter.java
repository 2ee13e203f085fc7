/*
 * A concrete grid adapter that adds nothing to BaseContributeGridAdapter; its constructor forwards
 * the context, image loader and ad provider.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.wallpaper.ui.ad.NativeAdProvider;

public class ContributeGridAdapter extends BaseContributeGridAdapter {

    public ContributeGridAdapter(Context context, ImageLoader imageLoader, NativeAdProvider adProvider) {
        super(context, imageLoader, adProvider);
    }

}
