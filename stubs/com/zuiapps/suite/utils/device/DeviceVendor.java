// Stand-in for zuiapps' device.DeviceVendor (com.zuiapps.suite.utils.device), a library no registry
// serves: the device maker from Build.
package com.zuiapps.suite.utils.device;

import android.content.Context;
import android.os.Build;

public final class DeviceVendor {
	private DeviceVendor() {
	}

	public static boolean isXiaomi(Context context) {
		return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static boolean isMeizu() {
		return "meizu".equalsIgnoreCase(Build.MANUFACTURER)
				|| String.valueOf(Build.DISPLAY).toLowerCase().contains("flyme");
	}
}
