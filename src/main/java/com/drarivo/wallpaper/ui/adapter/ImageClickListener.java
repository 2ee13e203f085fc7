package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.share.ClickThrottle;

class ImageClickListener implements View.OnClickListener {
    final PromoteGridAdapter adapter;
    final ImageModel model;

    ImageClickListener(PromoteGridAdapter adapter, ImageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A click reaches the callback only if it is not throttled as a fast repeat,
        // adapter.touchMoved is false, and a listener is set.
        if(ClickThrottle.isFastClick()) {
            return;
        }
        if(adapter.touchMoved) {
            return;
        }

        if (adapter.fadeOutListener != null) {
            adapter.fadeOutListener.onFadeOut(model);
        }
    }
}
