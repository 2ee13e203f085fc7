/*
 * Shows an upgrade prompt built from the broadcast's extras by placing the description in an
 * inflated layout, with the positive button starting the APK download through
 * UpgradeClickListener. The negative button depends on is_update_handle. When it is false, the
 * button is "next time", which records the version to skip, and the dialog cannot be cancelled by
 * back or an outside touch. When it is true, the button is a plain cancel.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;

public class AppUpgradeReceiver extends BroadcastReceiver {

    private void showUpgradeDialog(final Context context,
            final String apkUrl, String updateDesc,
            final int lastVersionCode, boolean isUpdateHandle) {
        if (context instanceof SplashScreenActivity) { //启动画面不弹出提示
            return;
        }

        // HTML rendering collapses raw newlines, so each one becomes a break tag to keep the line
        // layout in Html.fromHtml.
        String desc = updateDesc.replaceAll("\n", "<br/>");
        AlertDialog.Builder builder;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_upgrade, null);
        ((TextView) dialogView.findViewById(R.id.upgrade_text)).setText(Html.fromHtml(desc));

        builder = new AlertDialog.Builder(context, R.style.alert_dialog_style)
                .setView(dialogView)
                .setTitle(R.string.tips)
                .setPositiveButton(R.string.app_upgrade, new UpgradeClickListener(this, context, apkUrl));
        // The non-cancelable setup here means this dialog closes only through one of its two
        // buttons.
        if (!isUpdateHandle) {
            builder.setNegativeButton(R.string.next_time, new NextTimeClickListener(this, context, lastVersionCode));
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
            builder.create().show();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing extras arrive as null strings, version code 0 and false.
        showUpgradeDialog(context, intent.getStringExtra("apk_url"), intent.getStringExtra("update_desc"),
                intent.getIntExtra("last_ver_code", 0), intent.getBooleanExtra("is_update_handle", false));
    }
}
