/*
 * When login succeeds, hides the login overlay first and then runs the caller's callback, if one
 * was given.
 */
package com.drarivo.wallpaper.ui.activity;

class LoginSuccessCallback implements LoginCallback {

	final LoginClickListener owner;

	LoginSuccessCallback(final LoginClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginSuccess() {
		owner.activity.hideLoginViews();
		if (null != owner.callback) {
			owner.callback.onLoginSuccess();
		}
	}
}
