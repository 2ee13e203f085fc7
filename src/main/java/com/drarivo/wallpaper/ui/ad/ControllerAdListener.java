/*
 * Feeds AdProvider: a successful load keeps one ad from the batch, and a status change tells the
 * provider's callback.
 */
package com.drarivo.wallpaper.ui.ad;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;
import java.util.Random;

class ControllerAdListener implements NativeAD.NativeAdListener {
    final AdProvider controller;

    ControllerAdListener(AdProvider controller) {
        this.controller = controller;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        if (list!=null&&!list.isEmpty() && list.size()>0) {
            int count = list.size();
            // nextInt(count) yields 0 to count - 1, so with five ads any index from 0 to 4. A null
            // or empty list leaves the old adRef.
            int randomIndex = new Random().nextInt(count);
            controller.adRef = list.get(randomIndex);
        }
    }

    @Override
    public void onNoAD(int errorCode) {

    }

    @Override
    public void onADStatusChanged(NativeADDataRef adRef) {
        if (controller.callback != null) {
            controller.callback.onChanged();
        }
    }

    @Override
    public void onADError(NativeADDataRef adRef, int errorCode) {

    }
}
