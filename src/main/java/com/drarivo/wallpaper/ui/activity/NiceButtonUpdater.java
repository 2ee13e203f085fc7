/*
 * Keeps the pager's like button in step with the liked state. The activity installs it as the
 * pager's page callback, so onAction runs as pages change, while updateNicedViews marks the button
 * at once when a like is sent.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Context;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.db.NiceDbUtil;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.ui.view.ContributeCallback;
import com.drarivo.wallpaper.ui.view.ImagePagerController;

/**
 * Marks the pager's like button as liked; as each wallpaper is shown, the button shows whether
 * the signed-in user liked that one.
 */
class NiceButtonUpdater implements NiceViewUpdater, ContributeCallback {
    final TextView niceButton;
    final ImagePagerController imageController;

    NiceButtonUpdater(TextView niceButton, ImagePagerController imageController) {
        this.niceButton = niceButton;
        this.imageController = imageController;
    }

    @Override
    public void updateNicedViews() {
        // Selection and text change together so the button's look and label always agree.
        niceButton.setSelected(true);
        niceButton.setText(R.string.share_to_niceed);
    }

    @Override
    public void onAction() {
        Context context = niceButton.getContext().getApplicationContext();
        // The image counts as liked only with a valid share sign-in and a like stored locally for
        // the current image's id; signed out, every page reads unliked.
        boolean niced = UserSession.getInstance(context).isShareAuthValid()
                && NiceDbUtil.isNice(context, imageController.getCurrModel().getId());
        niceButton.setSelected(niced);
        niceButton.setText(niced ? R.string.share_to_niceed : R.string.share_to_nice);
    }
}
