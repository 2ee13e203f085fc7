// Stand-in for the Weibo sign-in SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken), which
// no registry serves: isSessionValid() tells whether it is a valid session (a token that has not expired).
package com.sina.weibo.sdk.auth;

public final class Oauth2AccessToken {
	private final String uid;
	private final String token;
	private final long expiresAt;

	public Oauth2AccessToken(String uid, String token, long expiresAt) {
		this.uid = uid;
		this.token = token;
		this.expiresAt = expiresAt;
	}

	public boolean isSessionValid() {
		return token != null && token.length() > 0 && expiresAt > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	/** Seconds left until the token expires. */
	public long getExpiresIn() {
		return Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000);
	}
}
