/*
 * Dismisses the dialog it is attached to when pressed, whatever button index is passed in.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.DialogInterface;

/**
 * Closes the upgrade prompt.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final AppUpgradeReceiver receiver;

    CancelClickListener(AppUpgradeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
