/*
 * Hands out one download task per URL from the shared DownloadCache, attaching an unzip step to
 * each task it creates.
 */
package com.torberio.download.task;

import com.torberio.download.DownloadCache;
import com.torberio.download.DownloadTask;

public class TaskManager {
	
	private static TaskManager instance = null;
	private DownloadCache cache;
	
	public TaskManager(){
		cache = DownloadCache.getInstance();
	}
	
	public static TaskManager getInstance(){
		if(instance==null){
			synchronized (TaskManager.class) {
				if(instance==null){
					instance = new TaskManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * A cached task for the URL is returned as is, so localPath is only used the first time a URL
	 * is seen.
	 */
	public DownloadTask getOrCreateTask(String url, String localPath){
		DownloadTask task = cache.get(url);
		if(task == null){
			task = cache.create(url, localPath);
			task.setPostTask(new UnzipTask(task.getTaskInfo()));
		}
		return task;
	}
	
}
