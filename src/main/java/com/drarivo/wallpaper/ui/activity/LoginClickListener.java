/*
 * Routes the login view's three actions to the activity. Each login variant wraps this listener in
 * a success callback that reads its activity and callback fields, and dismissing hides the login
 * overlay.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.LoginViewListener;

class LoginClickListener implements LoginViewListener {

	final BaseSharePreviewActivity activity;

	final LoginCallback callback;

	LoginClickListener(BaseSharePreviewActivity activity, LoginCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onLogin() {
		activity.loginWithCallback(new LoginSuccessCallback(this));
	}

	@Override
	public void onLoginFallback() {
		activity.loginWithFallback(new LoginSuccessFallbackCallback(this));
	}

	@Override
	public void onLoginDismiss() {
		activity.hideLoginViews();
	}
}
