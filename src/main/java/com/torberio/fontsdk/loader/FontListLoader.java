/*
 * Loads the font list for one URL through BaseLoader, parses the JSON data field with the showAll
 * flag, and clears the cache when the list comes back empty or parsing fails.
 */
package com.torberio.fontsdk.loader;

import android.content.Context;

import com.torberio.download.DownloadTask;

import java.util.List;

import org.json.JSONObject;

public final class FontListLoader extends BaseLoader {
	
	private boolean showAll = false;

	public FontListLoader(Context context, String url, boolean showAll) {
		this.context = context;
		this.url = url;
		this.showAll = showAll;
		this.cachePath = DownloadTask.md5(url) + "fontlist.dat";
		// 86400000 as milliseconds is 24 hours (24 × 60 × 60 × 1000).
		this.cacheExpiry = 86400000L;
	}

	@Override
	public final void parseResponse(byte[] data) {
		try {
			String resp = new String(data, "UTF-8");
			JSONObject jobj = new JSONObject(resp);
			List fonts = DownloadTask.loadFonts(jobj.getString("data"), showAll);
			obj = fonts;
			// A null or empty list counts as no result: obj is reset to null and clearCache is
			// called.
			if(fonts == null || fonts.size() == 0){
				obj = null;
				clearCache();
			}
		} catch (Exception e) {
			clearCache();
			error = e.toString();
			e.printStackTrace();
		}
	}

	@Override
	public final void setError(String error) {
		this.error = error;
	}

}
