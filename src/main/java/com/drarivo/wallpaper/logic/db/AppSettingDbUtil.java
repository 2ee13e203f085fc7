/*
 * Reads the cached app-setting JSON from JsonCache, parses it with PromoteParser and returns the
 * first setting, or null when parsing yields a null or empty list.
 */
package com.drarivo.wallpaper.logic.db;

import android.content.Context;

import com.drarivo.wallpaper.logic.model.AppSettingModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;

import java.util.List;

public class AppSettingDbUtil {

    public static AppSettingModel getAppSetting(Context context) {
        String jsonStr = JsonCache.getInstance(context).getAppSettingJsonStr();
        List<AppSettingModel> appSettingModels = PromoteParser.parseAppSettings(jsonStr);
        if (appSettingModels == null || appSettingModels.isEmpty()){
            return null;
        }
        // Only the first parsed entry is used; any further entries are ignored.
        return appSettingModels.get(0);
    }
}
