package com.drarivo.wallpaper.ui.view;

import com.brixd.android.image.mix.callback.MixCallback;
import com.brixd.android.image.poster.layer.ComposeCallback;

/**
 * Hands the path of the composed wallpaper to the waiting MixCallback.
 */
class MixComposeCallback implements ComposeCallback {
    final MixCallback callback;

    MixComposeCallback(MixCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String imagePath) {
        // The callback is called without a null check, so it must be set.
        callback.onMixed(imagePath);
    }
}
