/*
 * Events of one font download, each keyed by font: start, progress, success with path, failure,
 * waiting, cancel, pause.
 */
package com.torberio.fontsdk.callback;

public interface FontDownloadCallBack {
	void onStart(String fontKey);

	void onUpgrade(String fontKey, long downloadedSize, long fileSize);

	void onSuccessed(String fontKey, String filePath);

	void onFailed(String fontKey, int errorCode, String msg);

	void waited(String fontKey);

	void canceled(String fontKey);

	void paused(String fontKey);
}
