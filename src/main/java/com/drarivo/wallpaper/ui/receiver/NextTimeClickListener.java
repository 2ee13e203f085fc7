/*
 * Handles the "next time" button of the non-cancelable upgrade dialog by saving the offered
 * version code as ignored in AppPreferences and then dismissing the dialog.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.DialogInterface;

import com.drarivo.wallpaper.logic.db.AppPreferences;

class NextTimeClickListener implements DialogInterface.OnClickListener {
    final AppUpgradeReceiver outer;
    final Context context;
    final int versionCode;

    NextTimeClickListener(AppUpgradeReceiver receiver, Context context, int versionCode) {
        this.outer = receiver;
        this.context = context;
        this.versionCode = versionCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPreferences.getInstance(context).setIgnoreVersionCode(versionCode);
        dialog.dismiss();
    }
}
