// Stand-in for the Tencent ad SDK's NativeAD (com.qq.e.ads.nativ), which no registry serves: every
// load reports no ad to the listener.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.List;

public class NativeAD {
	/** Error code of a load that finds no ad. */
	private static final int NO_AD = 501;

	private final NativeAdListener listener;

	public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always no ad here; the SDK fetches ads.
	 */
	public void loadAD(int count) {
		if (listener != null) {
			listener.onNoAD(NO_AD);
		}
	}

	public interface NativeAdListener {
		void onADLoaded(List<NativeADDataRef> ads);

		void onNoAD(int errorCode);

		void onADStatusChanged(NativeADDataRef ad);

		void onADError(NativeADDataRef ad, int errorCode);
	}
}
