/*
 * Whenever the ad provider reports a change, copies the provider's current button text onto the
 * exit view's ad download button.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.ui.ad.AdRefreshListener;

class ExitAdRefreshListener implements AdRefreshListener {
    final ExitPromoteView owner;

    ExitAdRefreshListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.gdtDownloadBtn.setText(owner.adProvider.getButtonText());
    }
}
