/*
 * Tells the app's two date widget providers about the new daily image, on its own thread, with one
 * broadcast each. Both broadcasts carry the image model, the every-day image type and an
 * auto-handle flag of 1. Each send has its own catch, so a failure in the first does not stop the
 * second.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.view.ImagePagerController;

//更新Widget
class WidgetUpdateThread extends Thread {
    final WallpaperBaseReceiver outer;
    final Context context;
    final ImageModel model;

    WidgetUpdateThread(WallpaperBaseReceiver receiver, Context context, ImageModel model) {
        this.outer = receiver;
        this.context = context;
        this.model = model;
    }

    @Override
    public void run() {
        try {
            Intent appwidgetIntent = new Intent(PackageInfoUtils.getPackageName(context)
                    + "_appwidget_DateDescAppWidgetProvider");
            // Limits this broadcast to receivers inside this app.
            appwidgetIntent.setPackage(context.getPackageName());
            // Passing the model as an extra requires ImageModel to be Parcelable or Serializable
            // for putExtra to accept it.
            appwidgetIntent.putExtra("appwidget_image_model", model);
            appwidgetIntent.putExtra("appwidget_image_type", ImagePagerController.TYPE_EVERY_DAY);
            appwidgetIntent.putExtra("appwidget_auto_handle", 1);
            context.sendBroadcast(appwidgetIntent);
        } catch (Throwable e) {
        }

        try {
            // This action differs from the first only in its Small suffix, which addresses the
            // second provider.
            Intent appwidgetSmallIntent = new Intent(PackageInfoUtils.getPackageName(context)
                    + "_appwidget_DateDescAppWidgetProviderSmall");
            appwidgetSmallIntent.putExtra("appwidget_image_model", model);
            appwidgetSmallIntent.putExtra("appwidget_image_type", ImagePagerController.TYPE_EVERY_DAY);
            appwidgetSmallIntent.putExtra("appwidget_auto_handle", 1);
            context.sendBroadcast(appwidgetSmallIntent);
        } catch (Throwable e) {
        }
    }
}
