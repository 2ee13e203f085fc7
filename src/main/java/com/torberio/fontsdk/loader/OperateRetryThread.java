/*
 * Uploads the time log on a background thread. It reads the file at EventLogger's time log path
 * line by line into one string and posts it to the same operate report URL used for the font log.
 * The file is deleted only on a "success" reply.
 */
package com.torberio.fontsdk.loader;

import android.content.Context;

import com.drarivo.wallpaper.logic.api.BaseApi;
import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.EventLogger;
import com.torberio.fontsdk.http.HttpRequester;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public final class OperateRetryThread extends Thread {

	private Context context;
	private String url;

	public OperateRetryThread(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		this.url = "http://collector.example/api.php?type=operate&duid="
				+ DownloadTask.getDeviceKey(context);

		String content = null;
		// This path differs from the font log upload, which reads getFontlogPath.
		String filePath = EventLogger.getTimelogPath();
		StringBuffer sbContent = new StringBuffer();
		File file = new File(filePath);
		if (file.exists()) {
			try (BufferedReader br = new BufferedReader(new InputStreamReader(
						new FileInputStream(filePath)))) {
				String line;
				while ((line = br.readLine()) != null) {
					// A newline follows every line, including the last, so a three-line file
					// yields three newlines.
					sbContent.append(line).append("\n");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			content = sbContent.toString();

			try {
				HttpRequester requester = new HttpRequester(context);
				String result = requester.post(BaseApi.toServer(url), content);
				// Any other reply, or an exception, keeps the file.
				if ("success".equals(result)) {
					// 上报成功则删除缓存文件
					file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
