/*
 * Contribute callback that has the owning activity's imageController switch from single view to
 * preview, passing null.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.ContributeCallback;

class CategoryPreviewCallback implements ContributeCallback {
    final ShareViewListener owner;

    CategoryPreviewCallback(ShareViewListener listener) {
        owner = listener;
    }

    @Override
    public void onAction() {
        owner.activity.imageController.singleToPreview(null);
    }
}
