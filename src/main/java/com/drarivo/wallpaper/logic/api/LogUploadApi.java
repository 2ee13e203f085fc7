/*
 * Uploads a log string by POST, signed with a token built from the signed-in user's id. The body
 * holds only the log plus the token's timestamp, user id and signature; sendPost adds the device
 * fields to the URL.
 */
package com.drarivo.wallpaper.logic.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.drarivo.wallpaper.logic.background.TokenFactory;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.logic.model.Token;

import java.util.HashMap;
import java.util.Map;

public class LogUploadApi extends BaseApi {


    public static void uploadLog(Context context, String logs, AsyncHttpClient client, JsonResponseHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // user_id, timestamp and signature below are all read from this one token, so they stay
        // consistent with each other.
        Token token = TokenFactory.createNiceAppToken(UserSession.getInstance(context).getUserId());

        params.put("nice_log_upload", logs);
        params.put("timestamp", token.getTimestamp() + "");
        params.put("user_id", token.getUid() + "");
        params.put("signature", token.getSignature());

        String url = "http://wallpaper.example/api/log/upload/";
        RequestParams requestParams = new RequestParams(params);
        sendPost(context, url, client, requestParams, handler);
    }

}
