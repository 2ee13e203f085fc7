/*
 * Wallpaper, tag, photo and description endpoints. Read requests go by GET, with device fields
 * added by buildParams. Writes go by POST with a body signed by a TokenFactory.createToken token
 * under the short keys t and s, and sendPost adds the device fields to the URL. Pads are sent to
 * category 3 and other devices to category 1. getWallpaperCategory checks the Wi-Fi-only
 * preference before delegating to getLatestWallpapers, which makes the actual request.
 */
package com.drarivo.wallpaper.logic.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.drarivo.wallpaper.logic.background.DebugLogger;
import com.drarivo.wallpaper.logic.background.TokenFactory;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.logic.model.Token;
import com.drarivo.wallpaper.logic.share.TextFormatter;
import com.zuiapps.suite.utils.device.DeviceUtil;
import com.zuiapps.suite.utils.network.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class WallpaperApi extends BaseApi {

    public static void getTagPostList(Context context, AsyncHttpClient client, JsonResponseHandler handler) {
        String url = "http://lab.wallpaper.example/wallpaper/tag/post/list/";
        // Apart from the device fields, no parameters are sent.
        RequestParams params = buildParams(context,new HashMap<String, String>());
        sendGet(context, url, client, params, handler);
    }

    public static void getTagHomeList(Context context, AsyncHttpClient client, JsonResponseHandler handler) {
        String url = "http://lab.wallpaper.example/wallpaper/tag/home/list/";
        RequestParams params = buildParams(context,new HashMap<String, String>());
        sendGet(context, url, client, params, handler);
    }

    /**
     * 作品投稿
     */
    public static void publishPhoto(Context context, long userId, String pictureUrl, String pictureDesc, String tags, AsyncHttpClient client, JsonResponseHandler handler) {
        // The token's uid fills user_id, so the userId argument both signs and identifies the
        // upload.
        Token token = TokenFactory.createToken(userId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("t", token.getTimestamp() + "");
        params.put("user_id", token.getUid() + "");
        params.put("s", token.getSignature());
        params.put("picture_url", pictureUrl);
        params.put("picture_desc", pictureDesc);
        // tags is left out of the body when it is null or empty.
        if (!TextUtils.isEmpty(tags)) {
            params.put("tags", tags);
        }

        String url = "http://lab.wallpaper.example/photo/publish/";
        RequestParams requestParams = new RequestParams(params);
        sendPost(context, url, client, requestParams, handler);
    }

    /**
     * 获取图片的token
     */
    public static void authPhoto(Context context, long userId, AsyncHttpClient client, JsonResponseHandler handler) {
        // The body holds only the signed token fields and carries no picture data.
        Token token = TokenFactory.createToken(userId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("t", token.getTimestamp() + "");
        params.put("user_id", token.getUid() + "");
        params.put("s", token.getSignature());

        String url = "http://lab.wallpaper.example/photo/auth/";
        RequestParams requestParams = new RequestParams(params);
        sendPost(context, url, client, requestParams, handler);

    }

    public static void getCategoryTagList(Context context, long tagid, int offset, int limit, AsyncHttpClient client, JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // The offset argument is sent under the key page, and limit under page_size.
        params.put("page", offset + "");
        params.put("page_size", limit + "");
        RequestParams requestParams = buildParams(context, params);

        // Example: on a pad with tagid 42 the URL is .../wallpaper/category/3/tag/42/list/; on a
        // phone it is .../category/1/tag/42/list/.
        int categoryId = 1;
        if (DeviceUtil.isPad(context)) {
            categoryId = 3;
        }
        String url = TextFormatter.format("http://lab.wallpaper.example/wallpaper/category/%d/tag/%d/list/", categoryId, tagid);

        sendGet(context, url, client, requestParams, handler);
    }

    public static void getFriendsWallpapers(Context context, int offset, int limit, String tag, AsyncHttpClient client, JsonResponseHandler handler) {
        String url = "http://lab.wallpaper.example/photo/userpicture/list/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", offset + "");
        params.put("page_size", limit + "");
        // tag is put unconditionally, unlike the tags field in publishPhoto.
        params.put("tag", tag);
        RequestParams requestParams = buildParams(context, params);
        sendGet(context, url, client, requestParams, handler);
    }

    /**
     * 摄影主页
     */
    public static void getPhotographyList(Context context, int offset, int limit, String tag, AsyncHttpClient client, JsonResponseHandler handler) {
        // Same parameters as getFriendsWallpapers, sent to a different path.
        String url = "http://lab.wallpaper.example/photo/photography/list/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", offset + "");
        params.put("page_size", limit + "");
        params.put("tag", tag);
        RequestParams requestParams = buildParams(context, params);
        sendGet(context, url, client, requestParams, handler);
    }

    /**
     * 随机获取指定数量的壁纸
     */
    public static void getRandomWallpapers(Context context,int limit, AsyncHttpClient client, JsonResponseHandler handler) {
        String url = "http://lab.wallpaper.example/api/random/change_wallpapers/";
        Map<String, String> params = new HashMap<String, String>();
        // Apart from the device fields, only page_size is sent; there is no offset.
        params.put("page_size", limit + "");
        RequestParams requestParams = buildParams(context,params);
        sendGet(context, url, client, requestParams, handler);
    }

    /**
     * 获取壁纸列表
     */
    public static void getWallpaperCategory(
            Context context,
            long time,
            int limit,
            AsyncHttpClient client,
            JsonResponseHandler handler) {
        DebugLogger.logNetworkState(context);

        // With the Wi-Fi-only preference on and no Wi-Fi, the handler gets a failure at once on
        // the calling thread. It gets no onStart and none of the 500 ms delay used by sendGet's
        // offline path.
        if (AppPreferences.getInstance(context).isEveryDayOnlyWifi()) {
            try {
                // If the Wi-Fi check throws, the exception is dropped and the request goes ahead
                // as if Wi-Fi were connected.
                if (!NetworkUtils.isWifiConnected(context)) {
                    handler.sendFailureMessage(0, null, null, new Exception());
                    return;
                }
            } catch (Exception e) {
                //nothing
            }
        }

        // Reached when the preference is off, when Wi-Fi is connected, or when the check threw.
        getLatestWallpapers(context, time, limit, client, handler);
    }

    public static void getLatestWallpapers(
            Context context,
            long time,
            int limit,
            AsyncHttpClient client,
            JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // time is sent as given, and req_version_code is fixed at 2.
        params.put("time", time + "");
        params.put("page_size", limit + "");
        params.put("req_version_code", "2");
        RequestParams requestParams = buildParams(context, params);
        String url;
        // Same pad/phone split as getCategoryTagList: category 3 for pads, 1 otherwise.
        if (DeviceUtil.isPad(context)) {
            url = "http://lab.wallpaper.example/wallpaper/category/3/";
        } else {
            url = "http://lab.wallpaper.example/wallpaper/category/1/";
        }

        sendGet(context, url, client, requestParams, handler);
    }

    public static void digWallpaper(Context context,long wallpaperId, AsyncHttpClient client, JsonResponseHandler handler){
        // user_id comes from the session and the token is built for that id; f is always sent as
        // true.
        long userId = UserSession.getInstance(context).getUserId();
        Map<String, String> params = new HashMap<String, String>();
        Token token = TokenFactory.createToken(userId);
        params.put("user_id", userId + "");
        params.put("t", token.getTimestamp() + "");
        params.put("s", token.getSignature());
        params.put("f", "true");

        String url = TextFormatter.format("http://lab.wallpaper.example/wallpaper/%d/dig/", wallpaperId);
        RequestParams requestParams = new RequestParams(params);
        sendPost(context, url, client, requestParams, handler);
    }

    public static void addDesc(Context context, long wallpaperId, int type, String desc, AsyncHttpClient client, JsonResponseHandler handler) {
        // Both the token and user_id come from the session's user.
        Token token = TokenFactory.createToken(UserSession.getInstance(context).getUserId());

        Map<String, String> params = new HashMap<String, String>();
        params.put("t", token.getTimestamp() + "");
        params.put("user_id", token.getUid() + "");
        params.put("s", token.getSignature());
        params.put("type", 1 + "");
        params.put("desc", desc);

        String url = TextFormatter.format("http://lab.wallpaper.example/wallpaper/%d/desc/add/", wallpaperId);
        RequestParams requestParams = new RequestParams(params);
        sendPost(context, url, client, requestParams, handler);
    }

    public static void viewDesc(Context context, String descIds, AsyncHttpClient client, JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // The token is built for user 0 and no user_id is sent, so the request is signed without
        // naming a user.
        Token token = TokenFactory.createToken(0);

        params.put("t", token.getTimestamp() + "");
        params.put("s", token.getSignature());
        params.put("f", "true");
        // descIds is passed through as given, so its format is set by the caller.
        params.put("photo_desc_ids", descIds);

        String url = "http://lab.wallpaper.example/wallpaper/desc/view/";
        RequestParams requestParams = new RequestParams(params);
        sendPost(context, url, client, requestParams, handler);
    }

    public static void getWallpaperDescList(Context context, long wallpaperId, int descType, int offset, int limit,
                                            AsyncHttpClient client, JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // Paged like the other list calls, with the offset sent under page.
        params.put("page", offset + "");
        params.put("page_size", limit + "");
        params.put("type", 1 + "");
        RequestParams requestParams = buildParams(context,params);

        String url = TextFormatter.format("http://lab.wallpaper.example/wallpaper/%d/desc/list/", wallpaperId);
        sendGet(context, url, client, requestParams, handler);
    }

}
