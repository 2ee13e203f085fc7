// Stand-in for zuiapps' device.DeviceUtil (com.zuiapps.suite.utils.device), a library no registry
// serves: screen, memory, network and device facts from Android's own APIs.
package com.zuiapps.suite.utils.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zuiapps.suite.utils.app.PackageInfoUtils;

import java.util.Locale;
import java.util.UUID;

public final class DeviceUtil {
	private DeviceUtil() {
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static String getResolution(Context context) {
		return getScreenWidth(context) + "x" + getScreenHeight(context);
	}

	/** Width of one page column: the screen's width. */
	public static int getColumnWidth(Context context) {
		return getScreenWidth(context);
	}

	/** Screen size class large or above. */
	public static boolean isLargeScreen(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isTablet(Context context) {
		return isLargeScreen(context);
	}

	/** Smallest screen width of 600dp or more. */
	public static boolean isPad(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static int getMemoryClass(Context context) {
		return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() ? info : null;
	}

	/** "wifi", "2g", "3g", "4g", "5g", "mobile" or "none". */
	public static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null) {
			return "none";
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getTypeName().toLowerCase();
		}
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return "2g";
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return "3g";
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4g";
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5g";
			default:
				return "mobile";
		}
	}

	/** The active network's type name (e.g. "WIFI", "MOBILE"), or "NONE". */
	public static String getNetType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? "NONE" : info.getTypeName();
	}

	/** The active network's estimated downstream bandwidth in kbps, 0 when unknown. */
	public static int getNetSpeed(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
		return caps == null ? 0 : caps.getLinkDownstreamBandwidthKbps();
	}

	public static String getOsType() {
		return "android";
	}

	public static String getPhoneType() {
		return Build.MODEL;
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/** An id of this install, made once at random and kept in the app's preferences. */
	public static synchronized String getOpenUdid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
		String id = prefs.getString("openudid", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("openudid", id).apply();
		}
		return id;
	}

	/** The SIM's subscriber id, "" when unreadable. */
	public static String getImsi(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm == null ? null : tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (RuntimeException e) {
			return "";
		}
	}

	/** The UMENG_CHANNEL meta-data of the manifest, "" when absent. */
	public static String getChannel(Context context) {
		String channel = PackageInfoUtils.getMetaDataValue(context, "UMENG_CHANNEL");
		return channel == null ? "" : channel;
	}
}
