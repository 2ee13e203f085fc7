/*
 * Loads the category list for one URL through BaseLoader, caching the raw reply under an MD5-based
 * name, and turns the JSON reply into the loader's result or its error.
 */
package com.torberio.fontsdk.loader;

import android.content.Context;

import com.torberio.download.DownloadTask;

import org.json.JSONObject;

public final class CategoryLoader extends BaseLoader {
	
	public CategoryLoader(Context context, String url) {
		this.context = context;
		this.url = url;
		// The suffix keeps this cache name apart from the font-list cache of the same URL.
		this.cachePath = DownloadTask.md5(url) + "category.dat";
	}

	@Override
	public final void parseResponse(byte[] data) {
		try {
			String resp = new String(data, "UTF-8");
			JSONObject jobj = new JSONObject(resp);
			// A missing error_msg makes getString throw, so the exception text becomes the error.
			String err = jobj.getString("error_msg");
			if ("success".equals(err)) {
				obj = DownloadTask.parseCategories(jobj.getString("data"));
			} else {
				error = err;
			}
		} catch (Exception e) {
			e.printStackTrace();
			error = e.toString();
		}
	}

	@Override
	public final void setError(String error) {
		this.error = error;
	}

}
