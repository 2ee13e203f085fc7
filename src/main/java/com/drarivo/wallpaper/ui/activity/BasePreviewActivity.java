package com.drarivo.wallpaper.ui.activity;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpClient;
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

    protected ShareView shareLayer;
    protected PreviewView previewLayer;
    protected LoginView loginLayer;

    protected NiceViewUpdater niceViewUpdater;

    private AsyncHttpClient loginClient;

    protected void loginWithCallback(LoginCallback callback) {
        login(LoginType.QQ, callback);
    }

    protected void loginWithFallback(LoginCallback callback) {
        login(LoginType.Weibo, callback);
    }

    /**
     * Signs up with the platform's account of this device; the server answers the user, who is
     * kept in the session.
     */
    private void login(LoginType type, LoginCallback callback) {
        if (loginClient == null) {
            loginClient = new AsyncHttpClient();
        }
        String snsId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        UserApi.signUp(getApplicationContext(), type.name(), snsId == null ? "0" : snsId, "", "0",
                loginClient, new SignUpResponseHandler(this, type, callback));
    }

    protected void shareToPlatform(String platform) {
        shareWallpaper(platform);
    }
}
