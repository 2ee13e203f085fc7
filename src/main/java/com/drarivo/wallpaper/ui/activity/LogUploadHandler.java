package com.drarivo.wallpaper.ui.activity;

import android.content.Context;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.api.LogUploadApi;
import com.drarivo.wallpaper.logic.db.LogDbUtil;
import com.drarivo.wallpaper.logic.model.LogDBModel;
import com.drarivo.wallpaper.logic.parser.LogJsonHelper;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.Header;

import java.util.List;

/**
 * Sends the image-load error logs kept so far (LogDbUtil) as the main screen starts; once the
 * server has taken them they are deleted, otherwise they wait for the next start.
 */
class LogUploadHandler extends JsonResponseHandler {
    /**
     * Only these logs are deleted on success, so logs saved while the upload runs wait for the
     * next start.
     */
    final List<LogDBModel> logs;

    LogUploadHandler(List<LogDBModel> logs) {
        this.logs = logs;
    }

    static void uploadSavedLogs(Context context) {
        List<LogDBModel> logs = LogDbUtil.getAllLogs();
        // No stored logs, or none readable, means no request at all.
        if (logs != null && !logs.isEmpty()) {
            LogUploadApi.uploadLog(context, LogJsonHelper.buildLogArray(logs), new AsyncHttpClient(),
                    new LogUploadHandler(logs));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        // Only a parsed true deletes; any other answer keeps the logs, as does onFailure.
        if (Boolean.TRUE.equals(o)) {
            LogDbUtil.deleteLogs(logs);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        // Used for failure bodies too, which then still need to parse to true before anything is
        // deleted.
        return LogJsonHelper.parseResult(content);
    }
}
