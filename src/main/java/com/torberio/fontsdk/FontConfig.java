/*
 * Global, mutable SDK settings. The static block derives the font, cache and app directories once,
 * at class load, from the writable storage path.
 */
package com.torberio.fontsdk;

import com.torberio.download.DownloadTask;

public final class FontConfig {
	public static int lastErrorCode = -1;

	public static int connectTimeout = 30000;
	public static int readTimeout = 30000;

	public static int bufferSize = 8192;

	public static String fontRootDir;

	public static String cacheDir;

	public static String cacheRootDir;

	public static String appDir;

	public static String userAgent;

	static {
		fontRootDir = DownloadTask.getWritableStoragePath() + "/font/";
		cacheDir = fontRootDir + "cache/";
		cacheRootDir = cacheDir;
		// Example: storage path /sdcard gives /sdcard/font/, /sdcard/font/cache/ and
		// /sdcard/font//app/. cacheRootDir starts equal to cacheDir.
		appDir = FontConfig.fontRootDir + "/app/";
	}

}
