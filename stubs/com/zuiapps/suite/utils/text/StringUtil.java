// Stand-in for zuiapps' text.StringUtil (com.zuiapps.suite.utils.text), a library no registry serves.
package com.zuiapps.suite.utils.text;

public final class StringUtil {
	private StringUtil() {
	}

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}
}
