/*
 * Base for jobs that run after a download, giving each Runnable the download request it works on.
 */
package com.torberio.download;

public abstract class BaseTask implements Runnable{
	protected DownloadRequest request;
	
	public BaseTask(DownloadRequest request){
		this.request = request;
	}
}
