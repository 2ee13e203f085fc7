package com.torberio.fontsdk.loader;

import android.content.Context;

import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.FontConfig;
import com.torberio.fontsdk.callback.IHttpCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A GET whose answer is parsed off the main thread and kept in a cache file; the result (or the
 * error) reaches the callback on the thread that called execute. A cacheExpiry of 0 keeps the cache.
 */
public abstract class BaseLoader {
	protected Context context;
	protected String url;
	protected String cachePath;
	protected long cacheExpiry;
	protected Object obj;
	protected String error;
	IHttpCallBack listener;
	private CallbackHandler handler;

	public void setCallback(IHttpCallBack listener) {
		this.listener = listener;
	}

	public void execute() {
		// The handler binds to the calling thread's Looper, so execute must run on a thread that
		// has one.
		handler = new CallbackHandler(this);
		new RequestThread(this).start();
	}

	public abstract void parseResponse(byte[] data);

	public abstract void setError(String error);

	Context getContext() {
		return context;
	}

	private File cacheFile() {
		return new File(FontConfig.cacheDir, cachePath);
	}

	protected void clearCache() {
		cacheFile().delete();
	}

	byte[] readCache() {
		File file = cacheFile();
		// A file older than cacheExpiry milliseconds is ignored, so the font list's 86400000 means
		// 24 hours.
		if (!file.exists() || (cacheExpiry > 0 && System.currentTimeMillis() - file.lastModified() > cacheExpiry)) {
			return null;
		}
		try {
			return FontCenter.readFile(file);
		} catch (Exception e) {
			return null;
		}
	}

	void writeCache(byte[] data) {
		// A failed request passes null, and nothing is written.
		if (data == null) {
			return;
		}
		try {
			File file = cacheFile();
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void onErr(String err) {
		setError(err);
		handler.sendEmptyMessage(1);
	}

	void handleBytes(byte[] data) {
		parseResponse(data);
		// A parse that leaves obj null counts as failure; the error set by parseResponse is what
		// the callback gets.
		handler.sendEmptyMessage(obj != null ? 0 : 1);
	}
}
