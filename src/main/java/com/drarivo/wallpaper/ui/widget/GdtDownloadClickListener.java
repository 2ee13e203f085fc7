/*
 * Sends a tap on the ad dialog's download button to the native ad provider, after first logging an
 * analytics event.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.ui.ad.NativeAdProvider;

class GdtDownloadClickListener implements View.OnClickListener {
    final GdtAdDialog dialog;
    final Context context;
    final NativeAdProvider provider;
    final NativeADDataRef ad;

    GdtDownloadClickListener(GdtAdDialog dialog, Context context, NativeAdProvider provider, NativeADDataRef ad) {
        this.dialog = dialog;
       this.context = context;
        this.provider = provider;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(context, "click_download_wallpaper_gdt_ad");
        // Passes the tapped view along with the ad the dialog picked; this listener itself does
        // not dismiss the dialog.
        provider.clickAd(v, ad);
    }
}
