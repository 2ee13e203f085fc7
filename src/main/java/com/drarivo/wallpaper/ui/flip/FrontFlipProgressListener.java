/*
 * Passes first-half progress straight to both views as seek, rising from 0 to 1. Progress 0.25
 * gives seek 0.25.
 */
package com.drarivo.wallpaper.ui.flip;

class FrontFlipProgressListener implements InterpolatedListener {
    final FlipTextController controller;

    FrontFlipProgressListener(FlipTextController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgress(float result) {
        controller.backView.setSeek(result);
        controller.frontView.setSeek(result);
    }
}
