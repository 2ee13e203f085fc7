// Stand-in for zuiapps' clipboard.ClipboardUtils (com.zuiapps.suite.utils.clipboard), a library no
// registry serves: puts plain text on the system clipboard.
package com.zuiapps.suite.utils.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
	private ClipboardUtils() {
	}

	public static void copyText(String text, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
