package com.torberio.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.drarivo.wallpaper.logic.api.BaseApi;
import com.torberio.fontsdk.bean.Font;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one URL to a local file on a worker thread, resuming a range already on disk, and reports
 * each state change to its listeners on the main thread. Error codes: 1 timeout, 2 connect failed,
 * 3 no length, 4 processing failed.
 */
public class DownloadTask {
	DownloadRequest taskInfo;
	/** True while the download runs. */
	volatile boolean running;
	/** True once success has been handed to a listener. */
	volatile boolean successDelivered;
	DownloadCache storage;
	Handler handler;
	List<DownloadListener> callbacks = new ArrayList<DownloadListener>();
	private DownloadProgress progress;
	private BaseTask postTask;

	DownloadTask(DownloadCache storage, String url, String localPath) {
		this.storage = storage;
		this.taskInfo = new DownloadRequest(url, localPath);
		this.handler = new CallbackHandler(this, Looper.getMainLooper());
	}

	public DownloadRequest getTaskInfo() {
		return taskInfo;
	}

	/** The task run on the main thread after the file is complete, before listeners hear of it. */
	public void setPostTask(BaseTask task) {
		this.postTask = task;
	}

	public boolean isRunning() {
		return running;
	}

	/** Starts (or resumes) the download; the listener replaces those of earlier runs. */
	public synchronized void start(DownloadListener listener) {
		// A second start while running is ignored, so its listener is dropped, not added.
		if (running) {
			return;
		}
		// Listeners of earlier runs are cleared, so only the newest caller hears this run.
		callbacks.clear();
		callbacks.add(listener);
		running = true;
		successDelivered = false;
		taskInfo.setState(0);
		// Message 0 carries no error; fail() sends its error code as the message number instead.
		handler.sendEmptyMessage(0);
		new Thread() {
			@Override
			public void run() {
				connect();
			}
		}.start();
	}

	public void cancel() {
		if (running) {
			taskInfo.setState(4);
			handler.sendEmptyMessage(0);
		}
	}

	private void connect() {
		try {
			// This request only learns the length and is closed at once; the bytes are fetched by
			// DownloadThread.
			HttpURLConnection connection = (HttpURLConnection) new URL(BaseApi.toServer(taskInfo.getUrl())).openConnection();
			connection.setConnectTimeout(10000);
			// identity keeps the reported length equal to the bytes written; a compressed answer
			// would report the compressed size or -1.
			connection.setRequestProperty("Accept-Encoding", "identity");
			long total = connection.getContentLength();
			connection.disconnect();
			// A length of -1 (unknown) or 0 fails with code 3, since a range needs a known end.
			if (total <= 0) {
				fail(3);
				return;
			}
			File file = new File(taskInfo.getFilePath());
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			DownloadProgress saved = storage.getProgress(taskInfo.getUrl());
			// Resume only if the saved range ends at the current length, is unfinished and the
			// file still exists; otherwise start over at byte 0.
			if (saved != null && saved.getEnd() == total && saved.getDownloaded() < total && file.exists()) {
				progress = saved;
			} else {
				progress = new DownloadProgress(taskInfo.getUrl(), 0, total);
			}
			taskInfo.setTotal(total);
			// A cancel (4) or any other state of 3 or more, set during the length check, wins: no
			// DownloadThread is started.
			if (taskInfo.getState() >= 3) {
				return;
			}
			taskInfo.setState(2);
			new DownloadThread(this, progress).start();
		} catch (SocketTimeoutException e) {
			fail(1);
		} catch (IOException e) {
			fail(2);
		}
	}

	private void fail(int errorCode) {
		// running is cleared before the message is sent, so a listener may start the task again.
		reset();
		taskInfo.setState(6);
		handler.sendEmptyMessage(errorCode);
	}

	void reset() {
		running = false;
	}

	/** Publishes the bytes written so far; on the last range the download becomes successful. */
	void updateState() {
		taskInfo.setDownloaded(progress.getDownloaded());
		// Progress state 5 marks the range complete; the result is set before the state so a
		// reader who sees 5 also sees the path.
		if (progress.getState() == 5) {
			taskInfo.setResult(taskInfo.getFilePath());
			taskInfo.setState(5);
			running = false;
		}
		handler.sendEmptyMessage(0);
	}

	/**
	 * The post task runs first, on the same thread, so the listener already sees its outcome.
	 */
	static void deliverSuccess(DownloadTask task, DownloadListener listener) {
		if (task.postTask != null) {
			task.postTask.run();
		}
		listener.onSuccess(task, task.taskInfo);
	}

	/**
	 * Gives 32 lowercase hex characters; file names are built from it. MD5 and UTF-8 are required
	 * on every Java platform, so the catch is not expected to run.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff turns a negative byte into 0..255, so byte -1 prints as "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getDeviceKey(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The package name is added so two apps on one device get different keys.
		return md5(androidId + context.getPackageName());
	}

	public static String getWritableStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** The category list payload as a JSON array. */
	public static Object parseCategories(String json) throws JSONException {
		return new JSONArray(json);
	}

	/** Fonts of the list payload; without showAll the fonts that cannot be downloaded are left out. */
	public static List<Font> loadFonts(String json, boolean showAll) throws JSONException {
		JSONArray array = new JSONArray(json);
		List<Font> fonts = new ArrayList<Font>();
		for (int i = 0; i < array.length(); i++) {
			Font font = new Font(array.getJSONObject(i));
			if (showAll || font.isCanDownload()) {
				fonts.add(font);
			}
		}
		return fonts;
	}
}
