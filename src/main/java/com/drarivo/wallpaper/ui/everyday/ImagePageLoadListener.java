/*
 * Passes the image loader's results to one wallpaper page. A finished load hands the bitmap to the
 * fragment's onImageLoaded, and a failed one passes the URI and reason to onImageFailed; all other
 * callbacks keep the base class's empty behavior.
 */
package com.drarivo.wallpaper.ui.everyday;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hands the loaded wallpaper bitmap, or the failure, back to its page.
 */
class ImagePageLoadListener extends SimpleImageLoadingListener {
    final ImageFragment fragment;

    ImagePageLoadListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The view argument is ignored, so the fragment alone decides where the bitmap is shown.
        fragment.onImageLoaded(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.onImageFailed(imageUri, failReason);
    }
}
