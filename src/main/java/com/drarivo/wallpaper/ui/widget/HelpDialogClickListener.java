/*
 * Cancels the help dialog on tap, then calls its callback if one is set.
 */
package com.drarivo.wallpaper.ui.widget;

import android.view.View;

class HelpDialogClickListener implements View.OnClickListener {
    final HelpDialog dialog;

    HelpDialogClickListener(HelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // The null check lets callers skip setCallback.
        if (dialog.callback != null) {
            dialog.callback.onClosed();
        }
    }
}
