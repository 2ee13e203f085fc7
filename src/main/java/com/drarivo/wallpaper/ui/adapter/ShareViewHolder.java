/*
 * Holds the single TextView that serves as both icon and label of a share cell, set in
 * ShareAdapter.initViews.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.TextView;

/**
 * 分享布局
 */
final class ShareViewHolder {
	final ShareAdapter adapter;
	private TextView icon;

    ShareViewHolder(ShareAdapter adapter) {
        this.adapter = adapter;
    }

	public TextView getIcon() {
		return icon;
	}

	public void setIcon(TextView icon) {
		this.icon = icon;
	}

}
