/*
 * Gets a font's thumbnail Typeface or an error, by font key.
 */
package com.torberio.fontsdk.callback;

import android.graphics.Typeface;

public interface ThumbnailCallBack {
	void onSuccessed(String fontKey, Typeface typeface);

	void onFailed(String fontKey, String errorMessage);
}
