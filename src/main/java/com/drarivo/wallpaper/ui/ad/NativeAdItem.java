/*
 * Pairs one loaded native ad with a selection flag. AgentAdListener creates each item with the
 * flag false, and setSelected changes it.
 */
package com.drarivo.wallpaper.ui.ad;

import com.qq.e.ads.nativ.NativeADDataRef;

public class NativeAdItem {
    private NativeADDataRef adRef;
    private boolean selected;

    public NativeAdItem(NativeADDataRef adRef) {
        this.adRef = adRef;
    }

    public NativeADDataRef getAdRef() {
        return adRef;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
