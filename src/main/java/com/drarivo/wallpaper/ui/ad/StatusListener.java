/*
 * Receives the ad whose status changed, as passed on by AgentAdListener.
 */
package com.drarivo.wallpaper.ui.ad;

import com.qq.e.ads.nativ.NativeADDataRef;

public interface StatusListener {
    void onStatusChanged(NativeADDataRef adRef);
}
