/*
 * Background thread that loads a font thumbnail through FontCenter and then posts the result to
 * FontCenter.mHandler as a map. It posts either a typeface, with what 0, or the exception text,
 * with what -1.
 */
package com.torberio.fontsdk;

import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;

import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.ThumbnailCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class ThumbnailLoader extends Thread {
	private String suffix;
	private Font font;
	private ThumbnailCallBack callback;

	ThumbnailLoader(String suffix, Font font, ThumbnailCallBack callback) {
		this.suffix = suffix;
		this.font = font;
		this.callback = callback;
	}

	public final void run() {
		try {
			// An empty suffix, like null, uses the plain thumbnail load.
			if (TextUtils.isEmpty(suffix)) {
				FontCenter.loadThumbnail(font);
			} else {
				FontCenter.loadThumbnailWithSuffix(suffix, font);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			Message message = new Message();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("callback", callback);
			map.put("fontid", font.getFontKey());
			map.put("errormsg", exception.toString());
			message.obj = map;
			message.what = -1;
			FontCenter.mHandler.sendMessage(message);
			return;
		}
		Typeface typeface = null;
		// A null suffix reads the font's own thumbnail path. Otherwise the path is the cache dir
		// plus the MD5 of the font id joined to the suffix, plus ".dat".
		String path = suffix == null ? font.getThumbnailLocalPath() : FontConfig.cacheDir
				+ DownloadTask.md5(font.getFontId() + suffix) + ".dat";
		if (path != null && !"".equals(path)) {
			File local = new File(path);
			// Missing or zero-length files are skipped and fall back to Typeface.DEFAULT.
			if (local.exists() && local.length() != 0) {
				try {
					typeface = Typeface.createFromFile(path);
				} catch (Exception e) {
					e.printStackTrace();
					typeface = Typeface.DEFAULT;
				}
			}
		}
		if (typeface == null) {
			typeface = Typeface.DEFAULT;
		}

		// Success is posted even when no file gave a typeface, so callers may receive
		// Typeface.DEFAULT.
		Message message = new Message();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("callback", callback);
		map.put("typeface", typeface);
		map.put("fontid", font.getFontKey());
		message.obj = map;
		message.what = 0;
		FontCenter.mHandler.sendMessage(message);
	}

}
