/*
 * Handles the sign-up reply: parseResponse turns the JSON into a UserInfoModel for the chosen
 * login type, and onSuccess saves that user before notifying the callback.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.parser.UserInfoParser;

import org.apache.http.Header;

/**
 * Keeps the user the server signed up in the session and then runs the login callback; a refused
 * sign-up keeps none.
 */
class SignUpResponseHandler extends JsonResponseHandler {
    final BasePreviewActivity activity;
    final LoginType type;
    final LoginCallback callback;

    SignUpResponseHandler(BasePreviewActivity activity, LoginType type, LoginCallback callback) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        // This needs a parsed UserInfoModel whose result flag is set and an activity that is not
        // finishing; any other answer, or a closing screen, saves nothing and notifies no one.
        if (o instanceof UserInfoModel && ((UserInfoModel) o).isResult() && !activity.isFinishing()) {
            UserSession.getInstance(activity.getApplicationContext()).saveUserInfo((UserInfoModel) o);
            // The callback is optional; with null, the user is only saved.
            if (callback != null) {
                callback.onLoginSuccess();
            }
        }
    }

    /**
     * Failures are ignored: the session stays as it was and the callback never runs.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        // The enum constant's name, QQ or Weibo, tells the parser which platform the reply is for.
        return UserInfoParser.parseLoginResult(type.name(), content);
    }
}
