package com.drarivo.wallpaper.ui.appwidget;

import android.content.Context;
import android.content.Intent;

import com.drarivo.wallpaper.logic.model.ImageModel;

/**
 * Reads the latest cached image off the main thread and hands it to the widgets through the
 * provider's own update broadcast.
 */
class BackgroundTask extends Thread {
    final DateDescAppWidgetProvider provider;
    final Context context;

    BackgroundTask(DateDescAppWidgetProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void run() {
        // This runs on this thread, not the main one. With no cached image, no broadcast is sent.
        ImageModel image = provider.getLatestImage(context);
        if (image == null) {
            return;
        }
        // The provider must listen for this exact action: the package name followed by
        // "_appwidget_DateDescAppWidgetProvider".
        Intent intent = new Intent(context.getPackageName() + "_appwidget_DateDescAppWidgetProvider");
        // setPackage limits delivery to components of this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("appwidget_image_model", image);
        context.sendBroadcast(intent);
    }
}
