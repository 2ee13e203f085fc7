/*
 * Appends one JSON event per line to two log files in the app's files directory: one for app start
 * timing, one for font download states. The terminal font states 5 and 6 also start a report
 * thread and a retry thread. The log methods build their own paths, so they do not depend on
 * initPaths. The path getters return null until initPaths has run.
 */
package com.torberio.fontsdk;

import android.content.Context;

import com.torberio.download.DownloadTask;
import com.torberio.fontsdk.loader.OperateReportThread;
import com.torberio.fontsdk.loader.OperateRetryThread;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventLogger {

	private static String timelogPath;
	private static String fontlogPath;

	protected static void initPaths(Context context) {
		EventLogger.timelogPath = context.getFilesDir() + "/timelog.txt";
		EventLogger.fontlogPath = context.getFilesDir() + "/fontlog.txt";
	}

	public static void logAppStart(Context context, long startTime, long endTime) {
		// Example: start 12000 ms and end 15500 ms give start 12, end 15 and apply_time 3. The ts
		// field keeps the millisecond end time.
		long startSeconds = startTime / 1000;
		long endSeconds = endTime / 1000;

		final String filePath = context.getFilesDir() + "/timelog.txt";

		JSONObject itemMap = new JSONObject();
		JSONObject extraMap = new JSONObject();

		try {
			extraMap.put("channel_mark", FontCenter.APP_APPKEY);
			extraMap.put("start_time", startSeconds);
			extraMap.put("end_time", endSeconds);
			extraMap.put("apply_time", endSeconds - startSeconds);

			// oid is an MD5 of fixed strings, so it is the same on every call.
			String oid = DownloadTask.md5("YOUR_APP_KEY" + "fontsdkapp_start");

			itemMap.put("duid", DownloadTask.getDeviceKey(context));
			itemMap.put("ts", endTime);
			itemMap.put("extra", extraMap.toString());
			itemMap.put("iid", "app_start");
			itemMap.put("oid", oid);
			itemMap.put("tp", "event");
			itemMap.put("l", "fontsdk");
			itemMap.put("otp", "download");

		} catch (JSONException jex) {
			// After a JSON error the partly filled object is still written.
			jex.printStackTrace();
		}
		appendLine(filePath, itemMap.toString());
	}

	public static void logFontState(Context context, String fontid, int state, long time) {
		final String filePath = context.getFilesDir() + "/fontlog.txt";
		JSONObject itemMap = new JSONObject();
		JSONObject extraMap = new JSONObject();
		try {
			extraMap.put("channel_mark", FontCenter.APP_APPKEY);
			extraMap.put("ft_id", fontid);
			extraMap.put("state", state);
			extraMap.put("time", time);

			// Like the app-start oid, this hash has no per-call input.
			String oid = DownloadTask.md5("YOUR_APP_KEY" + "fontsdk" + "font");

			itemMap.put("duid", DownloadTask.getDeviceKey(context));
			itemMap.put("ts", time);
			itemMap.put("extra", extraMap.toString());
			itemMap.put("iid", "font");
			itemMap.put("oid", oid);
			itemMap.put("tp", "event");
			itemMap.put("l", "fontsdk");
			itemMap.put("otp", "download");

		} catch (JSONException jex) {
			jex.printStackTrace();
		}
		appendLine(filePath, itemMap.toString());
		// 5 and 6 are the codes FontDownloadListener logs for success and failure. Each such event
		// starts two new threads.
		if(state == 5 || state == 6) {
			new OperateReportThread(context).start();
			new OperateRetryThread(context).start();
		}
	}

	/**
	 * Opens the file in append mode and ends each record with CRLF. Any I/O error is printed and
	 * dropped, so callers never see a failure.
	 */
	private static void appendLine(String path, String content) {
		try {
			File file = new File(path);
			if (!file.exists())
				file.createNewFile();
			try (FileWriter filew = new FileWriter(file, true)) {
				filew.write(content + "\r\n");
				filew.flush();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static String getTimelogPath() {
		return timelogPath;
	}

	public static String getFontlogPath() {
		return fontlogPath;
	}

}
