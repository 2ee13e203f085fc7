package com.torberio.fontsdk.callback;

/**
 * Progress of a plain file download (the font manager APK).
 */
public interface FileDownloadCallBack {
	void onProgress(long downloadedSize, long fileSize);

	void onSuccess(String filePath);

	/**
	 * errorCode is one of DownloadTask's codes, 1 to 4.
	 */
	void onFailed(int errorCode);
}
