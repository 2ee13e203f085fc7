package com.drarivo.wallpaper.ui.view;

import android.content.DialogInterface;

/**
 * Cancel in the promotion warning closes the warning.
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final ExitPromoteView owner;

    DialogCancelListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog closes; the owner is kept but not used here.
        dialog.dismiss();
    }
}
