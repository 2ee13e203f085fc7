// Stand-in for the Weibo sign-in SDK's token keeper (com.sina.weibo.sdk.auth.AccessTokenKeeper), which
// no registry serves: readAccessToken(Context) reads the kept token (empty until login() signs in);
// login() makes a uid and an access token, keeps them, and hands them back for the app's own code to
// send to the server's sign-up.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AccessTokenKeeper {
	/** Seconds a token stays valid after its sign-in. */
	private static final long EXPIRES_IN = 90L * 24 * 3600;

	private AccessTokenKeeper() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("weibo_token", Context.MODE_PRIVATE);
	}

	/** The kept token; an empty one (not valid) when nobody has signed in. */
	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences prefs = prefs(context);
		return new Oauth2AccessToken(prefs.getString("uid", ""), prefs.getString("access_token", ""),
				prefs.getLong("expires_at", 0));
	}

	/** Signs in: makes and keeps a token with a new uid. */
	public static Oauth2AccessToken login(Context context) {
		// The SDK's keeper has no login; this uid is random, 1000000000 to 9999999998.
		Oauth2AccessToken token = new Oauth2AccessToken(String.valueOf(1000000000L + (long) (Math.random() * 8999999999L)),
				UUID.randomUUID().toString().replace("-", ""),
				System.currentTimeMillis() + EXPIRES_IN * 1000);
		prefs(context).edit().putString("uid", token.getUid()).putString("access_token", token.getToken())
				.putLong("expires_at", token.getExpiresAt()).apply();
		return token;
	}
}
