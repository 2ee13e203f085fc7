/*
 * Shared request plumbing for the API classes. It attaches device and app fields to requests,
 * redirects hosts through toServer, and sends GETs and POSTs through a caller-supplied
 * AsyncHttpClient. For a GET, the caller puts the device fields into the parameters with
 * buildParams. For a POST, sendPost appends the same fields to the URL as a query string from
 * buildQueryString and leaves the body as the caller built it. When no network is available,
 * neither method contacts the client: it calls onStart at once and posts a task that reports
 * failure 500 ms later on the static handler.
 */
package com.drarivo.wallpaper.logic.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zuiapps.suite.utils.LogHelper;
import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.zuiapps.suite.utils.network.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseApi {

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that first loads
     * BaseApi; the offline failure tasks run on that thread.
     */
    private static Handler handler = new Handler();

    /** Points the hosts the code names at the server in the wallpaper.server property, when set. */
    public static String toServer(String url) {
        String server = System.getProperty("wallpaper.server");
        return server == null || url == null ? url : url.replaceFirst("^https?://[a-z.]+\\.example(?=[/?]|$)", server);
    }

    protected static String buildQueryString(Context context) {
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("openUDID", DeviceUtil.getOpenUdid(context));
        if (DeviceUtil.isPad(context)) {
            queryMap.put("platform", "androidpad");
        } else {
            queryMap.put("platform", "android");
        }

        queryMap.put("imsi", "000000000000000");

        queryMap.put("appVersion", PackageInfoUtils.getVersionName(context)+"");
        queryMap.put("systemVersion", Build.VERSION.SDK_INT + "");
        queryMap.put("resolution", DeviceUtil.getResolution(context));
        queryMap.put("channel", "wallpaper");
        queryMap.put("lang", DeviceUtil.getLanguage());
        queryMap.put("package_name", PackageInfoUtils.getPackageName(context));
        queryMap.put("timestamp", System.currentTimeMillis() + "");

        // HashMap iteration order is unspecified, so the order of the parameters in the string can
        // differ between calls.
        String queryString = "?";
        for (Map.Entry<String, String> entry : queryMap.entrySet()) {
            queryString += (entry.getKey() + "=" + entry.getValue() + "&");
        }

        try {
            // Drops the trailing '&' left by the loop, so "?a=1&b=2&" becomes "?a=1&b=2".
            queryString = queryString.substring(0, queryString.length() - 1);
        } catch (Throwable e) {
        }
        return queryString;
    }
    protected static RequestParams buildParams(Context context, Map<String,String> params) {
        // Writes into the caller's map and overwrites any caller value under these keys; the
        // returned RequestParams is built from that same map.
        params.put("openUDID", DeviceUtil.getOpenUdid(context));
        if (DeviceUtil.isPad(context)) {
            params.put("platform", "androidpad");
        }else{
            params.put("platform", "android");
        }
        params.put("imsi", DeviceUtil.getImsi(context));
        params.put("appVersion", PackageInfoUtils.getVersionName(context)+"");
        params.put("systemVersion", Build.VERSION.SDK_INT + "");
        params.put("resolution", DeviceUtil.getResolution(context));
        params.put("channel", "wallpaper");
        params.put("lang", DeviceUtil.getLanguage());
        params.put("package_name", PackageInfoUtils.getPackageName(context));
        params.put("timestamp", System.currentTimeMillis()+"");

        return new RequestParams(params);
    }

    protected static void sendGet(Context context, String url, AsyncHttpClient client, RequestParams requestParams, JsonResponseHandler handler) {
        // Logs the URL as it was passed in, before toServer rewrites it.
        LogHelper.debug("", "REQUEST_URL="+url+"?"+requestParams.toString());
        if (NetworkUtils.isNetworkAvailable(context)) {
            client.get(context, toServer(url), requestParams, handler);
        } else {
            handler.onStart();
            // The field is qualified because the handler parameter shadows the static field.
            BaseApi.handler.postDelayed(new ConnectFailureTask(handler), 500);
        }
    }

    protected static void sendPost(Context context, String url, AsyncHttpClient client, RequestParams requestParams, JsonResponseHandler handler) {
        // The device fields go in the URL, so the body carries only the caller's parameters.
        url = toServer(url) + buildQueryString(context);
        // post bodies carry tokens and signatures, so they are not logged
        LogHelper.debug("", "REQUEST_URL="+url);
        if (NetworkUtils.isNetworkAvailable(context)) {
            client.post(context, url, requestParams, handler);
        } else {
            handler.onStart();
            BaseApi.handler.postDelayed(new PostFailureTask(handler), 500);
        }
    }

}
