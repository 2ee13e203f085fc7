// Stand-in for zuiapps' device.RomUtil (com.zuiapps.suite.utils.device), a library no registry
// serves: whether the device runs a maker's own ROM (MIUI, EMUI, Flyme, ColorOS, ...), from Build.
package com.zuiapps.suite.utils.device;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public final class RomUtil {
	private static final List<String> ROM_MAKERS = Arrays.asList("xiaomi", "huawei", "honor", "meizu",
			"oppo", "vivo", "smartisan", "lenovo");

	private RomUtil() {
	}

	public static boolean isCustomRom() {
		return ROM_MAKERS.contains(String.valueOf(Build.MANUFACTURER).toLowerCase())
				|| String.valueOf(Build.DISPLAY).toLowerCase().contains("flyme");
	}
}
