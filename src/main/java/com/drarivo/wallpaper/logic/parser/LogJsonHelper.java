/*
 * Builds and checks JSON for client log upload. parseResult reports whether a response carried
 * result 1. buildImgLoadErrorLog makes one image-load error record with the time, app version, and
 * device and network details. buildLogArray joins stored LogDBModel strings into one JSON array
 * text.
 */
package com.drarivo.wallpaper.logic.parser;

import android.content.Context;
import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.LogDBModel;
import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.drarivo.wallpaper.logic.share.DateHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogJsonHelper {
    static public Object parseResult(String json) {
        Boolean result = false;
        if (TextUtils.isEmpty(json))
            return result;
        try {
            JSONObject object = new JSONObject(json);
            int resultInt = object.optInt("result");
            // Returns a Boolean, which is false for empty text, unparseable text or any result
            // other than 1.
            result = (resultInt == 1) ? true : false;
        } catch (Throwable e) {

        }
        return result;
    }

    static public String buildImgLoadErrorLog(Context context, String reason, String imgDesc, String imgUrl, int type) {
        String logStr = null;
        try {
            JSONObject object = new JSONObject();
            object.put("tp", "error_log");
            object.put("stp", "img_load");
            object.put("t", DateHelper.formatTime(System.currentTimeMillis()));
            object.put("versionName", PackageInfoUtils.getVersionName(context));
            object.put("phoneType", DeviceUtil.getPhoneType());
            object.put("netType", DeviceUtil.getNetType(context));
            object.put("osType", DeviceUtil.getOsType());
            object.put("netSpeed", DeviceUtil.getNetSpeed(context));
            object.put("failreason", reason);
            object.put("imgDesc", imgDesc);
            object.put("imgUrl", imgUrl);

            // Type 0, 1 and 2 map to daily, contribute and photography. Any other value leaves
            // imgType as the empty string.
            String imgType = "";
            if (type == 0) {
                imgType = imgType + "daily";
            } else if (type == 1) {
                imgType = imgType + "contribute";
            } else if (type == 2) {
                imgType = imgType + "photography";
            }
            object.put("imgType", imgType);
            logStr = object.toString();
        } catch (Throwable e) {

        }
        // Null when any put or device lookup throws, because the catch skips the assignment to
        // logStr.
        return logStr;
    }

    static public String buildLogArray(List<LogDBModel> logList) {
        if (logList == null)
            return null;
        String logsJson = null;
        try {
            JSONArray array = new JSONArray();
            int size = logList.size();
            for (int i = 0; i < size; i++) {
                LogDBModel dbModel = logList.get(i);
                // Entries with empty JSON are skipped.
                if (TextUtils.isEmpty(dbModel.getLogJsonStr()))
                    continue;
                // One entry that is not valid JSON throws here and makes the whole result null,
                // not just that entry. An empty list gives "[]".
                array.put(new JSONObject(dbModel.getLogJsonStr()));
            }
            logsJson = array.toString();
        } catch (Throwable e) {

        }
        return logsJson;
    }
}
