/*
 * Adds nothing to HotContributeGridAdapter; the context and image loader pass straight through.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

public class CachedImageAdapter extends HotContributeGridAdapter {

	public CachedImageAdapter(Context context,ImageLoader imageLoader) {
		super(context, imageLoader);
	}


}
