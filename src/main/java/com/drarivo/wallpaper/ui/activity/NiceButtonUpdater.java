package com.drarivo.wallpaper.ui.activity;

import android.widget.TextView;

import com.brixd.rcjoq.R;

/**
 * Marks the pager's like button as liked.
 */
class NiceButtonUpdater implements NiceViewUpdater {
    final TextView niceButton;

    NiceButtonUpdater(TextView niceButton) {
        this.niceButton = niceButton;
    }

    @Override
    public void updateNicedViews() {
        niceButton.setSelected(true);
        niceButton.setText(R.string.share_to_niceed);
    }
}
