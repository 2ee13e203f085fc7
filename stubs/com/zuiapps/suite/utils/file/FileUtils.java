// Stand-in for zuiapps' file.FileUtils (com.zuiapps.suite.utils.file), a library no registry serves.
package com.zuiapps.suite.utils.file;

import java.io.File;

public final class FileUtils {
	private FileUtils() {
	}

	public static boolean exists(String path) {
		return path != null && path.length() > 0 && new File(path).exists();
	}

	public static boolean isFileExists(String path) {
		return exists(path) && new File(path).isFile();
	}
}
