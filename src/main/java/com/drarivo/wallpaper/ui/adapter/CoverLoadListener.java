/*
 * Universal Image Loader listener that drives one row's progress bar: the bar appears when a load
 * starts, unless the caller said the image was cached, and hides whenever the load ends.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the row's progress bar while its image loads, unless the image is cached already.
 */
class CoverLoadListener implements ImageLoadingListener {
    final PromoteGridAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;
    final boolean cached;

    CoverLoadListener(PromoteGridAdapter adapter, ProgressBar progressBar, ImageView imageView, boolean cached) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.cached = cached;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The cached flag is fixed when the listener is created; when true, the bar stays hidden
        // even for the short load from cache.
        progressBar.setVisibility(cached ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Failure, completion and cancellation each hide the bar, so no outcome leaves it
        // spinning.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
    }
}
