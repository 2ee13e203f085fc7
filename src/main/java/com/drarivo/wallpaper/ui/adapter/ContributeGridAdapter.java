package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.b.a.b.g_2;
import com.drarivo.wallpaper.ui.callback.ItemCallback;

/**
 * Adds nothing. All behaviour comes from BaseContributeGridAdapter.
 */
public class ContributeGridAdapter extends BaseContributeGridAdapter {

    public ContributeGridAdapter(Context context, g_2 imageLoader, ItemCallback callback) {
        super(context, imageLoader, callback);
    }

}
