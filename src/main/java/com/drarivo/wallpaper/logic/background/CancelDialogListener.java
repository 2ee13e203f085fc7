/*
 * Cancels the clicked dialog and does nothing more, whichever button was pressed.
 */
package com.drarivo.wallpaper.logic.background;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
