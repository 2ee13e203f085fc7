// Stand-in for the Tencent ad SDK's NativeADDataRef (com.qq.e.ads.nativ), which no registry serves:
// one loaded ad (the stand-in NativeAD never loads one).
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
	boolean isAPP();

	/** 0 download, 1 launch, 2 upgrade, 4 downloading, 8 install, 16 retry. */
	int getAPPStatus();

	int getProgress();

	void onClicked(View view);

	void onExposured(View view);

	String getImgUrl();

	String getIconUrl();

	String getTitle();

	String getDesc();
}
