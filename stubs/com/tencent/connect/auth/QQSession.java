// Stand-in for the QQ sign-in SDK's session (com.tencent.connect), which no registry serves:
// readValidSession() finds no QQ session until login() signs in; that hands back an open id and an
// access token (made here, kept in the app's preferences) for the app's own code to send to the
// server's sign-up.
package com.tencent.connect.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class QQSession {
	/** Seconds a session stays valid after its sign-in. */
	private static final long EXPIRES_IN = 90L * 24 * 3600;

	private final String openId;
	private final String accessToken;
	private final long expiresAt;

	private QQSession(String openId, String accessToken, long expiresAt) {
		this.openId = openId;
		this.accessToken = accessToken;
		this.expiresAt = expiresAt;
	}

	private static SharedPreferences prefs(String appId, Context context) {
		return context.getSharedPreferences("qq_session_" + appId, Context.MODE_PRIVATE);
	}

	/** The valid QQ session of this app id, or null when there is none. */
	public static QQSession readValidSession(String appId, Context context) {
		SharedPreferences prefs = prefs(appId, context);
		String openId = prefs.getString("openid", null);
		long expiresAt = prefs.getLong("expires_at", 0);
		if (openId == null || expiresAt <= System.currentTimeMillis()) {
			return null;
		}
		return new QQSession(openId, prefs.getString("access_token", ""), expiresAt);
	}

	/** Signs in: makes and keeps a session with a new open id and access token. */
	public static QQSession login(String appId, Context context) {
		QQSession session = new QQSession(UUID.randomUUID().toString().replace("-", "").toUpperCase(),
				UUID.randomUUID().toString().replace("-", ""),
				System.currentTimeMillis() + EXPIRES_IN * 1000);
		prefs(appId, context).edit().putString("openid", session.openId)
				.putString("access_token", session.accessToken)
				.putLong("expires_at", session.expiresAt).apply();
		return session;
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** Seconds left until the session expires. */
	public long getExpiresIn() {
		return Math.max(0, (expiresAt - System.currentTimeMillis()) / 1000);
	}
}
