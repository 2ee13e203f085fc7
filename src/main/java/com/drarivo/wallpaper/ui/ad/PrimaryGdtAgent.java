/*
 * Provider bound to the primary position id. It shares its app id with SecondaryGdtAgent and takes
 * everything else from NativeAdProvider.
 */
package com.drarivo.wallpaper.ui.ad;

import android.content.Context;

public class PrimaryGdtAgent extends NativeAdProvider {
    public PrimaryGdtAgent(Context context) {
        super(context);
    }

    @Override
    protected String getAppId() {
        return "YOUR_GDT_APP_ID";
    }

    @Override
    protected String getPosId() {
        return "YOUR_GDT_PRIMARY_POS_ID";
    }
}
