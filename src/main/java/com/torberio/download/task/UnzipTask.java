package com.torberio.download.task;

import com.torberio.download.BaseTask;
import com.torberio.download.DownloadRequest;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.util.FontZipUtil;

final class UnzipTask extends BaseTask{
	
	private UnzipTask(TaskManager taskManager, DownloadRequest request){
		super(request);
		
	}
	
	UnzipTask(TaskManager taskManager, DownloadRequest request, byte b) {
		this(taskManager, request);
	}

	@Override
	public void run() {
		Font f = (Font) request.getPayload();
		FontZipUtil.unzip(f);
	}
}
