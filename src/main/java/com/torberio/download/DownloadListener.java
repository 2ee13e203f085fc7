/*
 * Callbacks for a download's lifecycle: onStart takes no arguments, only the paused, canceled,
 * failed and success calls also get the DownloadTask, and failure an error code too.
 */
package com.torberio.download;

/**
 * Receives a download's state changes on the main thread.
 */
public interface DownloadListener {
	void onStart();

	void onWaiting(DownloadRequest request);

	void onUpgrade(DownloadRequest request);

	void onPaused(DownloadTask task, DownloadRequest request);

	void onCanceled(DownloadTask task, DownloadRequest request);

	void onFailed(DownloadTask task, DownloadRequest request, int errorCode);

	void onSuccess(DownloadTask task, DownloadRequest request);
}
