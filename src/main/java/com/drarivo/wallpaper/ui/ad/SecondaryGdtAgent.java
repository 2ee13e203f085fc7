/*
 * Provider bound to the secondary position id, with the same app id as PrimaryGdtAgent. Loading
 * and list handling come from NativeAdProvider.
 */
package com.drarivo.wallpaper.ui.ad;

import android.content.Context;

public class SecondaryGdtAgent extends NativeAdProvider {
    public SecondaryGdtAgent(Context context) {
        super(context);
    }

    @Override
    protected String getAppId() {
        return "YOUR_GDT_APP_ID";
    }

    @Override
    protected String getPosId() {
        return "YOUR_GDT_SECONDARY_POS_ID";
    }
}
