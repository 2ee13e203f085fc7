/*
 * Receives icon-load events for one promoted-app row. Only failure is handled. The bundled icon
 * for one of three hard-coded package names is put back into the holder's ImageView, the same
 * choice PromoteAppAdapter.bindView makes. Start, complete and cancel do nothing.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;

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
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // Other package names keep whatever the view already showed. packageName must not be null
        // here.
        if(model.packageName.equals("com.brixd.niceapp")) {
            this.holder.icon.setImageResource(R.drawable.icon_niceapp);
        } else if(model.packageName.equals("com.drarivo.suite.magiclocker")) {
            this.holder.icon.setImageResource(R.drawable.icon_magiclocker);
        } else if(model.packageName.equals("com.drarivo.suite.lockscreen")) {
            this.holder.icon.setImageResource(R.drawable.icon_zuilocker);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
