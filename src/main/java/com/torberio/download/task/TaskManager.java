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
	
	public DownloadTask getOrCreateTask(String url, String localPath){
		DownloadTask dt = cache.get(url);
		if(dt == null){
			dt = cache.create(url, localPath);
			dt.setListener(new UnzipTask(this, dt.getTaskInfo(), (byte) 0));
		}
		return dt;
	}
	
}
