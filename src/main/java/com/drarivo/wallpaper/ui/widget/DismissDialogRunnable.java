package com.drarivo.wallpaper.ui.widget;

/**
 * Reaches the dialog through the listener's field and cancels it.
 */
class DismissDialogRunnable implements Runnable {
    final PaperAndLockClickListener listener;
    DismissDialogRunnable(PaperAndLockClickListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.dialog.cancel();
    }
}
