/*
 * Receives NativeAD results for a NativeAdProvider and writes them into its shared items list,
 * replacing the previous batch. It forwards status changes to the provider's StatusListener. A
 * load with no ad is only logged.
 */
package com.drarivo.wallpaper.ui.ad;

import android.util.Log;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

class AgentAdListener implements NativeAD.NativeAdListener {
    final NativeAdProvider agent;

    AgentAdListener(NativeAdProvider agent) {
        this.agent = agent;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // A null or empty result leaves the previous items in place. Otherwise the whole list is
        // cleared and refilled, so selection flags on the old items are lost.
        if (list!=null&&!list.isEmpty() && list.size()>0) {
            agent.items.clear();
            for (NativeADDataRef adRef : list) {
                agent.items.add(new NativeAdItem(adRef));
            }
        }
        Log.e("BaseGdtAgent", "onADLoaded: getKey() = " + agent.getPosId() + " , list = " + list);
    }

    @Override
    public void onNoAD(int errorCode) {
        Log.e("BaseGdtAgent", "onNoAD:  getKey() = " + agent.getPosId());
    }

    @Override
    public void onADStatusChanged(NativeADDataRef adRef) {
        Log.e("BaseGdtAgent", "onADStatusChanged: getKey() = " + agent.getPosId());
        if (agent.statusListener != null) {
            agent.statusListener.onStatusChanged(adRef);
        }
    }

    @Override
    public void onADError(NativeADDataRef adRef, int errorCode) {

    }
}
