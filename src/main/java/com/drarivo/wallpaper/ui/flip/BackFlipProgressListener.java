/*
 * Drives the second half: both views get seek 1 - progress, so progress 0.25 gives 0.75, falling
 * to 0 as the rotation lands.
 */
package com.drarivo.wallpaper.ui.flip;

class BackFlipProgressListener implements InterpolatedListener {
    final BackFlipRunnable runnable;

    BackFlipProgressListener(BackFlipRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onProgress(float result) {
        runnable.controller.backView.setSeek(1 - result);
        runnable.controller.frontView.setSeek(1 - result);
    }
}
