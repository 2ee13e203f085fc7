/*
 * Inflates the login layout into this frame and gives both buttons and the content box one shared
 * click router. The router reads the package-private listener field at each click, so
 * setLoginClickListener may come after construction. Whether the login shows is judged by the
 * content box, not by this frame.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brixd.rcjoq.R;
import com.drarivo.wallpaper.ui.activity.BaseSharePreviewActivity;

/**
 * The login box: sign in with QQ, with Weibo, or close it.
 */
public class LoginView extends FrameLayout {

    LoginViewListener listener;
    final RelativeLayout loginContentBox;

    public LoginView(Context context, BaseSharePreviewActivity activity) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_login, this, true);
        loginContentBox = (RelativeLayout) findViewById(R.id.login_content_box);
        LoginButtonListener clickListener = new LoginButtonListener(this);
        findViewById(R.id.login_qq_btn).setOnClickListener(clickListener);
        findViewById(R.id.login_weibo_btn).setOnClickListener(clickListener);
        loginContentBox.setOnClickListener(clickListener);
    }

    public RelativeLayout getLoginContentBox() {
        return loginContentBox;
    }

    public void setLoginClickListener(LoginViewListener listener) {
        this.listener = listener;
    }

    /**
     * Only the content box counts here, so this is false while the box is hidden even if the frame
     * itself is visible.
     */
    public boolean isLoginVisible() {
        return loginContentBox.getVisibility() == View.VISIBLE;
    }
}
