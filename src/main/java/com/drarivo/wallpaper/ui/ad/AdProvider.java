/*
 * Holds one native ad for a single view. loadAd asks a NativeAD, built once and reused, for five
 * ads. ControllerAdListener keeps one of them in adRef, and getButtonText and clickAd read that
 * shared field. Status changes reach the registered AdRefreshListener so the caller can refresh
 * its label. Until a load succeeds, adRef is null: the label is the more text and clicks do
 * nothing.
 */
package com.drarivo.wallpaper.ui.ad;

import android.content.Context;
import android.view.View;

import com.wallpaper.app.R;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

public class AdProvider {
    private Context context;
    private NativeAD nativeAd;
    /**
     * Package-private so ControllerAdListener can replace it on each successful load. It stays
     * null until then.
     */
    NativeADDataRef adRef;
    AdRefreshListener callback;

    public AdProvider(Context context) {
        this.context = context;
    }

    public String getButtonText() {
        String label;
        if(adRef==null){
            label = context.getResources().getString(R.string.GD_TU_more);
        } else {
            if (!adRef.isAPP()) {
                label = context.getResources().getString(R.string.GD_TU_look);
            } else {
                // For app ads, each listed status value maps to one label. A value not listed,
                // such as 3, falls back to the look label that non-app ads also get.
                switch (adRef.getAPPStatus()) {
                    case 0:
                        label = context.getResources().getString(R.string.GD_TU_download);
                        break;
                    case 1:
                        label = context.getResources().getString(R.string.GD_TU_launch);
                        break;
                    case 2:
                        label = context.getResources().getString(R.string.GD_TU_upgrade);
                        break;
                    case 4:
                        label = String.format(context.getResources().getString(R.string.GD_TU_downloading), adRef.getProgress());
                        break;
                    case 8:
                        label = context.getResources().getString(R.string.GD_TU_install);
                        break;
                    case 16:
                        label = context.getResources().getString(R.string.GD_TU_retry);
                        break;
                    default:
                        label = context.getResources().getString(R.string.GD_TU_look);
                        break;
                }
            }
        }
        return label;
    }

    public void clickAd(View view) {
        if(adRef!=null){
            adRef.onClicked(view);
        }
    }

    public void setCallback(AdRefreshListener callback) {
        this.callback = callback;
    }

    public void loadAd(String appId, String posId) {
        MultiProcessFlag.setMultiProcess(true);
        // Built only once, so later calls reuse the same listener and keep feeding adRef.
        if (nativeAd == null) {
            nativeAd = new NativeAD(context, appId, posId, new ControllerAdListener(this));
        }
        nativeAd.loadAD(5);
    }

    public NativeADDataRef getAdRef() {
        return adRef;
    }
}
