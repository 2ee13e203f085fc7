/*
 * Callback that ContributeListListener passes to doContributeEvent. When the subclass calls
 * onAction, it shows the select_contribute_photo string resource as a toast through the
 * controller's application context.
 */
package com.drarivo.wallpaper.ui.view;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.share.Toaster;

class ContributePhotoCallback implements ContributeCallback {


    final ContributeListListener listener;

    ContributePhotoCallback(ContributeListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction() {
        Toaster.showToast(listener.controller.getApplicationContext(), listener.controller.getResources().getString(R.string.select_contribute_photo));
    }

}
