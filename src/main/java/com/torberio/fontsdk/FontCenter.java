/*
 * Holds the SDK's shared state and starts its font work. initFontCenter must run first: it stores
 * the application context, Parameter and app key, points FontConfig at the font and cache folders,
 * creates them and refills allList from the .meta files found there. Downloads then run as
 * TaskManager tasks, thumbnails through ThumbnailLoader, and fetchTo saves single files fetched
 * with HttpRequester.
 */
package com.torberio.fontsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torberio.download.DownloadCache;
import com.torberio.download.DownloadTask;
import com.torberio.download.task.TaskManager;
import com.torberio.fontsdk.http.HttpRequester;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.bean.Parameter;
import com.torberio.fontsdk.callback.FontDownloadCallBack;
import com.torberio.fontsdk.callback.ThumbnailCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the font SDK: set up once with the app key and folders, it lists the fonts already
 * downloaded, loads thumbnails and downloads or cancels fonts.
 */
public final class FontCenter {
	public static String APP_APPKEY;
	/** Fonts on this device. */
	public static List<Font> allList = new ArrayList<Font>();
	/**
	 * Bound to the main looper whichever thread loads the class.
	 */
	static Handler mHandler = new ThumbnailHandler(Looper.getMainLooper());
	private static FontCenter instance;

	Parameter parameter = new Parameter();
	private Context application;

	public static synchronized FontCenter getInstance() {
		if (instance == null) {
			instance = new FontCenter();
		}
		return instance;
	}

	public static void initFontCenter(Context context, String appKey, Parameter parameter) throws Exception {
		FontCenter center = getInstance();
		center.application = context.getApplicationContext();
		center.parameter = parameter;
		APP_APPKEY = appKey;
		FontConfig.fontRootDir = parameter.getFont_folder();
		FontConfig.cacheDir = parameter.getCache_folder();
		new File(FontConfig.fontRootDir).mkdirs();
		new File(FontConfig.cacheDir).mkdirs();
		EventLogger.initPaths(context);
		allList.clear();
		File[] metas = new File(FontConfig.fontRootDir).listFiles(new MetaFileFilter());
		if (metas != null) {
			for (File meta : metas) {
				// A .meta file holds one JSON object, the list entry FontZipUtil wrote; the
				// brackets make it a one-element array for loadFonts.
				allList.addAll(DownloadTask.loadFonts("[" + new String(readFile(meta), "UTF-8") + "]", true));
			}
		}
	}

	public static byte[] readFile(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		// The read loops because read may return fewer bytes than asked; if the stream ends early,
		// the tail of the array stays zero.
		byte[] data = new byte[(int) file.length()];
		int off = 0;
		int len;
		while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
			off += len;
		}
		in.close();
		return data;
	}

	public Context getApplication() {
		return application;
	}

	public boolean isDownloading(Font font) {
		DownloadTask task = DownloadCache.getInstance().get(font.getDownloadUrl());
		return task != null && task.isRunning();
	}

	public void getThumbnail(ThumbnailCallBack callBack, Font font) {
		new ThumbnailLoader(null, font, callBack).start();
	}

	public void downloadFont(FontDownloadCallBack callBack, Font font, Context context) {
		// fontRootDir is joined directly to the file name, so it needs a trailing separator to put
		// the zip inside the folder, where FontZipUtil opens md5(url).zip.
		String path = FontConfig.fontRootDir + DownloadTask.md5(font.getDownloadUrl()) + ".zip";
		DownloadTask task = TaskManager.getInstance().getOrCreateTask(font.getDownloadUrl(), path);
		task.getTaskInfo().setPayload(font);
		task.start(new FontDownloadListener(callBack, context, font));
	}

	public void cancelDownloadFont(Font font) {
		DownloadTask task = DownloadCache.getInstance().get(font.getDownloadUrl());
		if (task != null) {
			task.cancel();
		}
	}

	private static void fetchTo(String url, String path) throws Exception {
		File file = new File(path);
		// A non-empty file counts as done, so a saved thumbnail is never fetched again;
		// application stays null until initFontCenter has run.
		if (file.exists() && file.length() > 0) {
			return;
		}
		byte[] data = new HttpRequester(getInstance().application).get(url, null);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
	}

	/** Fetches the font's thumbnail typeface file unless it is there already. */
	static void loadThumbnail(Font font) throws Exception {
		fetchTo(font.getThumbnailUrl(), font.getThumbnailLocalPath());
	}

	static void loadThumbnailWithSuffix(String suffix, Font font) throws Exception {
		// Example: suffix "_b" fetches thumbnailUrl + "_b" into cacheDir + md5(fontId + "_b") +
		// ".dat", apart from the plain thumbnail's md5(fontId) file.
		fetchTo(font.getThumbnailUrl() + suffix, FontConfig.cacheDir + DownloadTask.md5(font.getFontId() + suffix) + ".dat");
	}
}
