/*
 * User account requests: a GET for a user's info, and POSTs to update a profile and to sign up
 * with a social login. The GET carries the device fields in its parameters. The POSTs build their
 * own body, and sendPost appends the device fields to the URL. Profile updates are signed with a
 * TokenFactory token, while sign-up sends the social access token instead.
 */
package com.drarivo.wallpaper.logic.api;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.drarivo.wallpaper.logic.background.TokenFactory;
import com.drarivo.wallpaper.logic.model.Token;
import com.drarivo.wallpaper.logic.share.TextFormatter;

import java.util.HashMap;
import java.util.Map;

public class UserApi extends BaseApi {

    public static void getUserInfo(Context context, long userId, AsyncHttpClient client, JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        RequestParams requestParams = buildParams(context,params);
        // The user id fills the numeric placeholder in the path, so 42 gives
        // .../api/user/42/info/.
        String url = TextFormatter.format("http://wallpaper.example/api/user/%d/info/", userId);
        sendGet(context, url, client, requestParams, handler);
    }

    public static void updateProfile(Context context, long userId, String userName, String enName, AsyncHttpClient client, JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // user_id comes from the argument, while timestamp and signature come from a token built
        // for that same id.
        params.put("user_id", userId + "");
        params.put("nick", userName);
        // enname is left out of the body when it is null or empty, so the server then receives
        // only nick.
        if (!TextUtils.isEmpty(enName)) {
            params.put("enname", enName);
        }

        Token token = TokenFactory.createNiceAppToken(userId);
        params.put("timestamp", token.getTimestamp() + "");
        params.put("signature", token.getSignature());

        String url = "http://wallpaper.example/api/user/profile/";
        RequestParams requestParams = new RequestParams(params);
        sendPost(context, url, client, requestParams, handler);
    }

    public static void signUp(
            Context context,
            String logintype,
            String userid,
            String token,
            String expires,
            AsyncHttpClient client,
            JsonResponseHandler handler) {
        // The only https endpoint in this class; toServer's pattern matches both schemes.
        String url = "https://wallpaper.example/api/user/signup/";

        Map<String, String> params = new HashMap<String, String>();
        params.put("sns_id", userid);
        params.put("sns_type", logintype);
        params.put("access_token", token);
        params.put("expires_in", expires);
        // channel also reaches the URL through buildQueryString, so it is sent twice.
        params.put("channel", "wallpaper");

        RequestParams requestParams = new RequestParams(params);
        sendPost(context, url, client, requestParams, handler);
    }


}
