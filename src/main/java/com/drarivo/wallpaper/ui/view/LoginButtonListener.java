/*
 * Routes the login box's clicks by view id: the QQ button logs in, the Weibo button takes the
 * fallback, and any other id dismisses, such as the content box.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.rcjoq.R;

/**
 * The login box's buttons; a tap beside them closes the box.
 */
class LoginButtonListener implements View.OnClickListener {
    final LoginView loginView;

    LoginButtonListener(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        LoginViewListener listener = loginView.listener;
        // Read at click time, so clicks before setLoginClickListener do nothing.
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.login_qq_btn) {
            listener.onLogin();
        } else if (id == R.id.login_weibo_btn) {
            listener.onLoginFallback();
        } else {
            listener.onLoginDismiss();
        }
    }
}
