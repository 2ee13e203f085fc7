/*
 * A process-wide singleton holding DownloadTasks and their last-written DownloadProgress, both
 * keyed by URL, with every access synchronized on the instance.
 */
package com.torberio.download;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one task per URL and the last progress written for it, so a task started again resumes.
 */
public final class DownloadCache {
	private static DownloadCache instance;
	private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();
	private final Map<String, DownloadProgress> progresses = new HashMap<String, DownloadProgress>();

	public static synchronized DownloadCache getInstance() {
		if (instance == null) {
			instance = new DownloadCache();
		}
		return instance;
	}

	public synchronized DownloadTask get(String url) {
		return tasks.get(url);
	}

	public synchronized DownloadTask create(String url, String localPath) {
		DownloadTask task = new DownloadTask(this, url, localPath);
		// Replaces any task already stored for the url; the saved progress is left in place, so
		// the new task's connect can resume from it.
		tasks.put(url, task);
		return task;
	}

	synchronized void update(DownloadProgress progress) {
		// One progress per URL; a later write for the same URL overwrites the earlier one.
		progresses.put(progress.getUrl(), progress);
	}

	synchronized DownloadProgress getProgress(String url) {
		return progresses.get(url);
	}
}
