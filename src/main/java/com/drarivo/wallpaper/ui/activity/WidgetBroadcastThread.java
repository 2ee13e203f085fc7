/*
 * Tells the app's widget providers about the newly set image by sending two broadcasts whose
 * actions are the package name plus a provider suffix. The first is limited to this app's package
 * and carries the current image type. The second always carries TYPE_EVERY_DAY and sets no
 * package. Each send has its own catch-all, so a failure in the first still lets the second go
 * out.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.view.ImagePagerController;

class WidgetBroadcastThread extends Thread {
    final AbstractWallpaperActivity activity;
    final ImageModel model;

    WidgetBroadcastThread(AbstractWallpaperActivity activity, ImageModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void run() {
        Intent intent;
        try {
            intent = new Intent(PackageInfoUtils.getPackageName(this.activity.getApplicationContext()) + "_appwidget_DateDescAppWidgetProvider");
            intent.setPackage(this.activity.getPackageName());
            intent.putExtra("appwidget_image_model", this.model);
            intent.putExtra("appwidget_image_type", this.activity.imageController.getCurrImageType());

            // Sent as a bare integer and read by the receiving provider; the second broadcast
            // sends 1.
            intent.putExtra("appwidget_auto_handle", 2);
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        } catch (Throwable e) {
        }
        try {
            intent = new Intent(PackageInfoUtils.getPackageName(this.activity.getApplicationContext()) + "_appwidget_DateDescAppWidgetProviderSmall");
            intent.putExtra("appwidget_image_model", this.model);
            intent.putExtra("appwidget_image_type", ImagePagerController.TYPE_EVERY_DAY);
            intent.putExtra("appwidget_auto_handle", 1);
            this.activity.sendBroadcast(intent);
        } catch (Throwable e) {
        }
    }
}
