package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;

/**
 * Holds one row's model and holder so the handler below can restore that row's bundled icon.
 */
class PromoteImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final PromoteAppAdapter adapter;
    final PromoteAppModel model;
    final PromoteViewHolder holder;

    PromoteImageListener(PromoteAppAdapter adapter, PromoteAppModel model, PromoteViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {

    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
        if(model.packageName.equals("com.brixd.niceapp")) {
            this.holder.icon.setImageResource(R.drawable.icon_niceapp);
        } else if(model.packageName.equals("com.drarivo.suite.magiclocker")) {
            this.holder.icon.setImageResource(R.drawable.icon_magiclocker);
        } else if(model.packageName.equals("com.drarivo.suite.lockscreen")) {
            this.holder.icon.setImageResource(R.drawable.icon_zuilocker);
        }
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {

    }

    @Override
    public void onLoadingCancelled(String arg0, View arg2) {

    }
}
