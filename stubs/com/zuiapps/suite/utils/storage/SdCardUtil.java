// Stand-in for zuiapps' storage.SdCardUtil (com.zuiapps.suite.utils.storage), a library no registry
// serves: external storage state and file checks.
package com.zuiapps.suite.utils.storage;

import android.os.Environment;

import java.io.File;

public final class SdCardUtil {
	private SdCardUtil() {
	}

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean fileExists(String path) {
		return path != null && path.length() > 0 && new File(path).exists();
	}
}
