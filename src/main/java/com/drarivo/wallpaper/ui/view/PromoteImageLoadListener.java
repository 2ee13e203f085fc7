/*
 * Completes the cover variant of the exit promotion: once the image loader returns the cover
 * bitmap, it reveals the cover box and sizes the image view to the bitmap's aspect ratio. Start,
 * failure and cancel do nothing, so in those cases the box stays INVISIBLE.
 */
package com.drarivo.wallpaper.ui.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;

class PromoteImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ExitPromoteView exitView;

    PromoteImageLoadListener(ExitPromoteView exitView) {
        this.exitView = exitView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {

            exitView.promoteCoverBox.setVisibility(View.VISIBLE);
            // Keeps the aspect ratio at the view's current width; for example, a 600x300 bitmap in
            // a 400 px wide view gives 300*400/600 = 200 px, with integer division rounding down.
            int height = bitmap.getHeight() * exitView.promoteImg.getWidth() / bitmap.getWidth();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(exitView.promoteImg.getWidth(), height);
            exitView.promoteImg.setImageBitmap(bitmap);
            exitView.promoteImg.setLayoutParams(params);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
