// Stand-in for WeChat's open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry
// serves: its API reports WeChat as not installed and opens nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// Always false; the SDK checks installed WeChat.
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean openWXApp() {
				return false;
			}
		};
	}
}
