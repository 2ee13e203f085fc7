/*
 * Same as the normal success path but for the fallback login: hides the login overlay, then runs
 * the caller's callback if present.
 */
package com.drarivo.wallpaper.ui.activity;

class LoginSuccessFallbackCallback implements LoginCallback {

	final LoginClickListener owner;

	LoginSuccessFallbackCallback(final LoginClickListener owner) {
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
