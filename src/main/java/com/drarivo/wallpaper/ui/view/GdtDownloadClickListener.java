package com.drarivo.wallpaper.ui.view;

import android.view.View;

/**
 * The ad's button hands the click to the ad provider.
 */
class GdtDownloadClickListener implements View.OnClickListener {
    final ExitPromoteView owner;

    GdtDownloadClickListener(ExitPromoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Without an ad provider the tap is dropped.
        if (owner.adProvider != null) {
            owner.adProvider.clickAd(view);
        }
    }
}
