/*
 * FilenameFilter that accepts names ending in ".meta", a case-sensitive match; ".meta" is one of
 * the extensions deleteFont removes.
 */
package com.torberio.fontsdk;

import java.io.File;
import java.io.FilenameFilter;

final class MetaFileFilter implements FilenameFilter {

	@Override
	public final boolean accept(File dir, String filename) {
		return filename.endsWith(".meta");
	}
}
