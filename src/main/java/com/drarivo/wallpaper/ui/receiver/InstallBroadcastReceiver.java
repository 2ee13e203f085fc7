/*
 * Logs each package broadcast it receives and records an analytics event when the added package
 * matches one specific package name.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.zuiapps.suite.utils.LogHelper;

public class InstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The scheme-specific part of a package: URI is the package name.
        String data = intent.getData().getSchemeSpecificPart();

        LogHelper.log(InstallBroadcastReceiver.class.getName());
        if(Intent.ACTION_PACKAGE_ADDED.equals(action) && "com.brixd.niceapp".equals(data)) {
            MobclickAgent.onEvent(context, "succ_install_niceapp");
        }
    }
}
