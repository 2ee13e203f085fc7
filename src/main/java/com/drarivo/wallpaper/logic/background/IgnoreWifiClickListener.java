/*
 * Each tap flips the text view's selected state and writes the same value to the
 * ignore-download-alert preference. Once that value is true, downloadWithWifiCheck skips its
 * dialog on later downloads even without Wi-Fi.
 */
package com.drarivo.wallpaper.logic.background;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.db.AppPreferences;

final class IgnoreWifiClickListener implements View.OnClickListener {
    final TextView textView;
    final Context context;

    IgnoreWifiClickListener(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (!textView.isSelected()) {
            textView.setSelected(true);
            AppPreferences.getInstance(context).setIgnoreDownloadAlert(true);
        } else {
            textView.setSelected(false);
            AppPreferences.getInstance(context).setIgnoreDownloadAlert(false);
        }
    }
}
