/*
 * Step run after a download that unpacks the font carried as the request payload, using
 * FontZipUtil.
 */
package com.torberio.download.task;

import com.torberio.download.BaseTask;
import com.torberio.download.DownloadRequest;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.util.FontZipUtil;

final class UnzipTask extends BaseTask{
	
	UnzipTask(DownloadRequest request){
		super(request);
		
	}

	@Override
	public void run() {
		// The payload must be a Font; any other type makes the cast throw ClassCastException.
		Font font = (Font) request.getPayload();
		FontZipUtil.unzip(font);
	}
}
