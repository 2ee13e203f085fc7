/*
 * Downloads one file per URL through the shared DownloadCache and relays only progress, failure
 * and success to a FileDownloadCallBack; start, waiting, pause and cancel events are dropped.
 */
package com.torberio.fontsdk.download;

import android.content.Context;

import com.torberio.download.DownloadCache;
import com.torberio.download.DownloadListener;
import com.torberio.download.DownloadRequest;
import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.callback.FileDownloadCallBack;

/**
 * Downloads the font manager APK, reporting to a FileDownloadCallBack.
 */
public final class FontManagerDownloader {
	private static FontManagerDownloader instance;
	private Context context;

	private FontManagerDownloader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized FontManagerDownloader getInstance(Context context) {
		// Only the first call's context is used; later calls get the same instance whatever they
		// pass.
		if (instance == null) {
			instance = new FontManagerDownloader(context);
		}
		return instance;
	}

	public void download(String url, String destPath, final FileDownloadCallBack callBack) {
		DownloadTask task = DownloadCache.getInstance().get(url);
		// A task already cached for the URL is reused with its own path, so destPath only matters
		// when a new task is created.
		if (task == null) {
			task = DownloadCache.getInstance().create(url, destPath);
		}
		task.start(new DownloadListener() {
			public void onStart() {
			}

			public void onWaiting(DownloadRequest request) {
			}

			public void onUpgrade(DownloadRequest request) {
				callBack.onProgress(request.getDownloaded(), request.getTotal());
			}

			public void onPaused(DownloadTask task, DownloadRequest request) {
			}

			public void onCanceled(DownloadTask task, DownloadRequest request) {
			}

			public void onFailed(DownloadTask task, DownloadRequest request, int errorCode) {
				callBack.onFailed(errorCode);
			}

			public void onSuccess(DownloadTask task, DownloadRequest request) {
				// The request's result is handed on as the file path.
				callBack.onSuccess(request.getResult());
			}
		});
	}
}
