/*
 * Lets a listener post the wallpaper-target dialog's close with a delay; cancel also fires any
 * cancel listener.
 */
package com.drarivo.wallpaper.ui.widget;

/**
 * Cancels the dialog.
 */
class DismissDialogRunnable implements Runnable {
    final DesktopLockerDialog dialog;
    DismissDialogRunnable(DesktopLockerDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.cancel();
    }
}
