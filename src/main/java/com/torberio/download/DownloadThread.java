/*
 * Thread that downloads one byte range of a task's URL into the task's file at the matching
 * offset. It resumes from the saved progress when the file already exists. Each chunk it writes
 * updates the progress and saves it to the task's storage. States the task reaches elsewhere stop
 * the loop. On any exception the task is reset, marked state 6 and a failure message is sent to
 * the task's handler.
 */
package com.torberio.download;

import com.drarivo.wallpaper.logic.api.BaseApi;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
	private DownloadProgress progress;
	private DownloadTask task;

	DownloadThread(DownloadTask task, DownloadProgress progress) {
		this.task = task;
		this.progress = progress;
	}

	public final void run() {
		InputStream inputStream = null;
		HttpURLConnection connection = null;
		RandomAccessFile randomAccessFile = null;

		try {
			// The stored URL is passed through BaseApi.toServer before it is opened.
			URL url = new URL(BaseApi.toServer(progress.getUrl()));

			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);

			connection.setRequestMethod("GET");

			// ask for the data uncompressed
			connection.setRequestProperty("Accept-Encoding", "identity");

			// for resume transfer
			String filePath = task.taskInfo.getFilePath();
			// Without an existing file there is nothing to resume, so downloaded goes back to 0
			// and the range restarts at start.
			boolean isRandomFile = false;
			if (filePath != null) {
				File file = new File(filePath);
				if (file.exists() && file.isFile())
					isRandomFile = true;
			}
			if (!isRandomFile)
				progress.setDownloaded(0);
			// Example: start 1000, downloaded 500, end 1999 gives "bytes=1500-1999", asking only
			// for the bytes still missing.
			connection.setRequestProperty("Range", "bytes="
					+ (progress.getStart() + progress.getDownloaded()) + "-"
					+ progress.getEnd());

			// Mode "rwd" writes file content through to storage synchronously on each write.
			randomAccessFile = new RandomAccessFile(task.taskInfo
					.getFilePath(), "rwd");
			// The seek matches the Range start, so the returned bytes land at their own offset in
			// the file.
			randomAccessFile.seek(progress.getStart()
					+ progress.getDownloaded());

			inputStream = connection.getInputStream();

			byte buffer[] = new byte[102400];
			int len = -1;
			// Keep reading while there is data, the state is below 3 and the
			// task is still running
			while ((len = inputStream.read(buffer)) != -1) {
					// States 3 and above map to paused, canceled, success or failure in the
					// callback dispatch, so no more chunks are written once any of them is set.
					if (task.taskInfo.getState() >= 3) {
						break;
					}
					if (!task.running) {
						break;
					}
					randomAccessFile.write(buffer, 0, len);
					progress.setDownloaded(progress.getDownloaded() + len);

					// Example: start 0, end 1000; the progress state turns 5 once downloaded
					// reaches 1000.
					if (progress.getDownloaded() >= progress.getEnd()
							- progress.getStart()) {
						progress
								.setState(5);
					}

					// Progress is saved after every chunk, so a later run can resume from it.
					task.storage.update(progress);
					
					// State 2 is the one dispatched as onUpgrade, so this sends a progress update
					// for each chunk while it holds.
					if (task.taskInfo.getState() == 2) {
						task.updateState();
					}

			}

		} catch (Exception e) {
			e.printStackTrace();
			 // The state check sends the failure message only once. What 4 reaches listeners as
			 // error code 4, which FontDownloadListener shows as "processing failed".
			 task.reset();
			 if(task.taskInfo.getState() != 6){
				 task.taskInfo.setState(6);
				 task.handler.sendEmptyMessage(4);
			 }
		} finally {
			// Progress is saved on every exit, including break and failure, before the streams and
			// connection are closed.
			task.storage.update(progress);
			try {
				if (inputStream != null)
					inputStream.close();
				if (randomAccessFile != null)
					randomAccessFile.close();
				if (connection != null)
					connection.disconnect();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}
}
