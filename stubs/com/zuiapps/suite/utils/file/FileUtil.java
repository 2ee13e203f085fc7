// Stand-in for zuiapps' file.FileUtil (com.zuiapps.suite.utils.file), a library no registry serves.
package com.zuiapps.suite.utils.file;

import java.io.File;

public final class FileUtil {
	private FileUtil() {
	}

	public static boolean exists(String path) {
		return path != null && path.length() > 0 && new File(path).exists();
	}
}
