package com.drarivo.wallpaper.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpClient;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.connect.auth.QQSession;
import com.drarivo.wallpaper.logic.api.UserApi;
import com.drarivo.wallpaper.ui.view.LoginView;
import com.drarivo.wallpaper.ui.view.PreviewView;
import com.drarivo.wallpaper.ui.view.ShareView;

/**
 * Base activity that holds the share, preview and login overlays over the pager and signs the
 * user in.
 */
public abstract class BasePreviewActivity extends AbstractWallpaperActivity {

    protected ViewGroup contentContainer;
    protected ViewGroup shareContainer;
    protected ViewGroup previewContainer;
    protected View infoLayout;
    protected View overlayView;
    /** The main screen's own controls (buttons, Grid, drawer), gone while the preview or share panel shows. */
    protected View mainControls;

    protected ShareView shareLayer;
    protected PreviewView previewLayer;
    protected LoginView loginLayer;

    protected NiceViewUpdater niceViewUpdater;

    private AsyncHttpClient loginClient;

    /**
     * Signs in through QQ.
     */
    protected void loginWithCallback(LoginCallback callback) {
        login(LoginType.QQ, callback);
    }

    /**
     * Signs in through Weibo.
     */
    protected void loginWithFallback(LoginCallback callback) {
        login(LoginType.Weibo, callback);
    }

    /**
     * Signs in with the platform, then signs up its account with the server; the server's user
     * is kept in the session.
     */
    private void login(LoginType type, LoginCallback callback) {
        // Made on the first login and then reused for every later sign-up.
        if (loginClient == null) {
            loginClient = new AsyncHttpClient();
        }
        String id;
        String token;
        long expiresIn;
        if (type == LoginType.QQ) {
            QQSession session = QQSession.login("YOUR_QQ_APP_ID", getApplicationContext());
            id = session.getOpenId();
            token = session.getAccessToken();
            expiresIn = session.getExpiresIn();
        } else {
            Oauth2AccessToken weiboToken = AccessTokenKeeper.login(getApplicationContext());
            id = weiboToken.getUid();
            token = weiboToken.getToken();
            expiresIn = weiboToken.getExpiresIn();
        }
        // The server gets the platform by its enum name ("QQ" or "Weibo") and the lifetime as a
        // decimal string. For example, 7776000 is sent as "7776000".
        UserApi.signUp(getApplicationContext(), type.name(), id, token, "" + expiresIn,
                loginClient, new SignUpResponseHandler(this, type, callback));
    }

    protected void shareToPlatform(String platform) {
        shareWallpaper(platform);
    }
}
