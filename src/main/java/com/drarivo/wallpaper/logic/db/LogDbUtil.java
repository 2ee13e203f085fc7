/*
 * Stores image-load error logs as JSON rows in LogDBModel, so they can be read back with
 * getAllLogs and removed with deleteLogs. All three methods are static synchronized on the class,
 * so a save cannot interleave with a read or a delete.
 */
package com.drarivo.wallpaper.logic.db;

import android.content.Context;

import com.activeandroid.query.Select;
import com.drarivo.wallpaper.logic.model.LogDBModel;
import com.drarivo.wallpaper.logic.parser.LogJsonHelper;

import java.util.List;

public class LogDbUtil {

    public static synchronized List<LogDBModel> getAllLogs() {
        List<LogDBModel> logDBModels = null;
        try {
            logDBModels = new Select()
                            .from(LogDBModel.class)
                            .execute();
        } catch (Throwable e) {
        }
        return logDBModels;
    }

    public static synchronized void saveLog(Context context, String url, String message, String imgDesc, int imgType) {
        try {
            LogDBModel model = new LogDBModel();
            // The JSON comes from LogJsonHelper; any failure there or in save drops the log
            // silently.
            model.setLogJsonStr(LogJsonHelper.buildImgLoadErrorLog(context, message, imgDesc, url, imgType));
            model.save();
        } catch (Throwable e) {
        }
    }

    public static synchronized void deleteLogs(List<LogDBModel> logs) {
        if (logs == null) {
            return;
        }
        int size = logs.size();
        for (int i = 0; i < size; i++) {
            // Each model is removed by its own delete call, one row at a time.
            logs.get(i).delete();
        }
    }
}
