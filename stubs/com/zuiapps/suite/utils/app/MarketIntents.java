// Stand-in for zuiapps' app.MarketIntents (com.zuiapps.suite.utils.app), a library no registry
// serves: opens web pages and store pages, and names the store app of a distribution channel.
package com.zuiapps.suite.utils.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public final class MarketIntents {
	private static final String PLAY_STORE = "com.android.vending";
	private static final Map<String, String> STORES = new HashMap<String, String>();

	static {
		STORES.put("google", PLAY_STORE);
		STORES.put("googleplay", PLAY_STORE);
		STORES.put("xiaomi", "com.xiaomi.market");
		STORES.put("wandoujia", "com.wandoujia.phoenix2");
		STORES.put("yingyongbao", "com.tencent.android.qqdownloader");
		STORES.put("meizu", "com.meizu.mstore");
		STORES.put("amazon", "com.amazon.venezia");
	}

	private MarketIntents() {
	}

	/** The store app package of a channel name, or null for a channel without one. */
	public static String getStorePackage(String channel) {
		return channel == null ? null : STORES.get(channel.toLowerCase());
	}

	public static boolean openUrl(Context context, String url) {
		if (url == null || url.length() == 0) {
			return false;
		}
		return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Opens a Play Store page, given as a package name or a URL; in the browser without the store. */
	public static boolean openInPlayStore(Context context, String target) {
		if (target == null || target.length() == 0) {
			return false;
		}
		String url = target.contains("://") ? target : "market://details?id=" + target;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setPackage(PLAY_STORE);
		if (!context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
			return start(context, intent);
		}
		return openUrl(context, target.contains("://") ? target
				: "https://play.google.com/store/apps/details?id=" + target);
	}

	private static boolean start(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
