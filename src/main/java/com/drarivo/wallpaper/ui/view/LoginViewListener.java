package com.drarivo.wallpaper.ui.view;

/**
 * The login overlay's choices: the first platform, the other one, or closing it.
 */
public interface LoginViewListener {
    /**
     * Sent by the QQ button; onLoginFallback by the Weibo button.
     */
    void onLogin();

    void onLoginFallback();

    void onLoginDismiss();
}
