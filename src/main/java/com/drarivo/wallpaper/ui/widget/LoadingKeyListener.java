/*
 * Consumes every key for the loading dialog. The back key cancels the dialog only when its
 * cancelable field is true, and it first marks any attached task cancelled.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoadingKeyListener implements DialogInterface.OnKeyListener {
    final LoadingDialog dialog;

    LoadingKeyListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.dialog.cancelable) {
            if (this.dialog.task != null) {
                this.dialog.task.setCancelled(true);
                this.dialog.cancel();
            } else {
                this.dialog.cancel();
            }
        }
        // Because this returns true for every key, a back press does nothing while the dialog is
        // not cancelable.
        return true;
    }
}
