package com.drarivo.wallpaper.ui.view;

/**
 * Runs after the share panel has closed. Neither date nor description is chosen: the shared picture carries no text. The listener hears the choice, then the
 * waiting callback is told.
 */
class NoSelectionRunnable implements Runnable {
    final ShareHideAnimListener owner;

    NoSelectionRunnable(ShareHideAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.panel.listener != null) {
            // Option 0, the date, is reported with both texts off.
            owner.panel.listener.onShareOption(0, false, false);
        }
        // The listener hears before the callback, and each only when set.
        if (owner.callback != null) {
            owner.callback.onAction();
        }
    }
}
