/*
 * Routes taps on the preview's four buttons by view id: set and download go to the PreviewView's
 * callback, the target button opens a DesktopLockerDialog on the view's activity, and back hides
 * the preview.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.ui.widget.DesktopLockerDialog;

/**
 * The preview's buttons: set as wallpaper, download, back.
 */
class PreviewClickListener implements View.OnClickListener {
    final PreviewView previewView;

    PreviewClickListener(PreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at each tap, so one set later still applies; while none is set
        // every button does nothing, back and target included.
        PreviewCallback listener = previewView.listener;
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.preview_set_btn) {
            listener.onSetWallpaper();
        } else if (id == R.id.preview_download_btn) {
            listener.onDownload();
        } else if (id == R.id.preview_target_btn) {
            new DesktopLockerDialog(previewView.activity).show();
        } else if (id == R.id.preview_back_btn) {
            previewView.hidePreviewViews(null);
        }
    }
}
