// Stand-in for zuiapps' network.NetworkUtil (com.zuiapps.suite.utils.network), a library no
// registry serves; the same checks as NetworkUtils.
package com.zuiapps.suite.utils.network;

import android.content.Context;

public final class NetworkUtil {
	private NetworkUtil() {
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	public static boolean isWifiConnected(Context context) {
		return NetworkUtils.isWifiConnected(context);
	}
}
