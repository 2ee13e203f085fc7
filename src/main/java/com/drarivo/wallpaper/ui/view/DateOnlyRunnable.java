package com.drarivo.wallpaper.ui.view;

/**
 * Runs after the share panel has closed. Only the date is chosen. The listener hears the choice, then the
 * waiting callback is told.
 */
class DateOnlyRunnable implements Runnable {
    final ShareHideAnimListener owner;
    final boolean withText;

    DateOnlyRunnable(ShareHideAnimListener owner, boolean withText) {
        this.owner = owner;
        this.withText = withText;
    }

    @Override
    public void run() {
        // The listener hears the choice before the callback runs. Either one may be null and is
        // then skipped.
        if (owner.panel.listener != null) {
            owner.panel.listener.onShareOption(1, withText, false);
        }
        if (owner.callback != null) {
            owner.callback.onAction();
        }
    }
}
