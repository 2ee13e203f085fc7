/*
 * Forwards each scroll step of the preview pager to the PreviewView's callback; page selection and
 * scroll-state changes are ignored.
 */
package com.drarivo.wallpaper.ui.view;

import android.support.v4.view.ViewPager;

/**
 * Passes the preview's swipe position on, so the wallpaper pans with it.
 */
class PreviewPageListener implements ViewPager.OnPageChangeListener {
    final PreviewView previewView;

    PreviewPageListener(PreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Skipped while no callback is set; halfway from page 1 to page 2 it passes (1, 0.5f), the
        // pixel offset being dropped.
        if (previewView.listener != null) {
            previewView.listener.onPageScrolled(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
