package com.drarivo.wallpaper.ui.view;

/**
 * Runs after the share panel has closed. Only the description is chosen. The listener hears the choice, then the
 * waiting callback is told.
 */
class DescOnlyRunnable implements Runnable {
    final ShareHideAnimListener owner;
    final boolean withText;

    DescOnlyRunnable(ShareHideAnimListener owner, boolean withText) {
        this.owner = owner;
        this.withText = withText;
    }

    @Override
    public void run() {
        // Each receiver is checked on its own, so the callback still runs when no listener is set,
        // and the listener always hears first.
        if (owner.panel.listener != null) {
            owner.panel.listener.onShareOption(1, false, withText);
        }
        if (owner.callback != null) {
            owner.callback.onAction();
        }
    }
}
