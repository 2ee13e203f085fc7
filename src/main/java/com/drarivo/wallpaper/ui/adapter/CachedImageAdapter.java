package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.b.a.b.g_2;

/**
 * Passes both arguments to HotContributeGridAdapter and adds no behaviour of its own.
 */
public class CachedImageAdapter extends HotContributeGridAdapter {

	public CachedImageAdapter(Context context,g_2 imageLoader) {
		super(context, imageLoader);
	}


}
