/*
 * Fetches two configuration documents by GET, each carrying only the device fields from
 * buildParams, and hands each response to the caller's handler.
 */
package com.drarivo.wallpaper.logic.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class ConfigApi extends BaseApi{
    public static void fetchLabConfig(Context context, AsyncHttpClient client, JsonResponseHandler handler) {
        // Each request starts from a fresh empty map, so nothing but the device fields is sent.
        RequestParams params = buildParams(context, new HashMap<String, String>());
        sendGet(context, "http://lab.wallpaper.example/api/global_config/v2/", client, params, handler);
    }

    public static void fetchGlobalConfig(Context context, AsyncHttpClient client, JsonResponseHandler handler){
        RequestParams params = buildParams(context, new HashMap<String, String>());
        sendGet(context, "http://wallpaper.example/api/v2/kvservice/globalconfig/", client, params, handler);

    }
}
