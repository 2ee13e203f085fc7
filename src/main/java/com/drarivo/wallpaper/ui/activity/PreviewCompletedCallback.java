package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.ContributeCallback;

/**
 * Once the preview is open, the pager shows the bare wallpaper.
 */
class PreviewCompletedCallback implements ContributeCallback {
    final BaseSharePreviewActivity activity;

    PreviewCompletedCallback(BaseSharePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Passes no callback of its own to the pager.
        activity.imageController.singleToPreview(null);
    }
}
