/*
 * Keeps the signed-in user as a JSON string under "user_info" in PreferenceStore. Every query
 * parses that string again through getUserInfo, and isShareAuthValid also checks the token or
 * session held by the login SDK.
 */
package com.drarivo.wallpaper.logic.db;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.connect.auth.QQSession;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.parser.UserInfoParser;
import com.drarivo.wallpaper.ui.activity.LoginType;
import com.zuiapps.suite.utils.prefs.PreferenceStore;

public class UserSession {
	private static UserSession instance;

	private Context context;

	private UserSession(Context context) {
		this.context = context;
	}

	/**
	 * Not synchronized; the Context from the first call is kept and later arguments are ignored.
	 */
	public static UserSession getInstance(Context context) {
		if (instance == null) {
			instance = new UserSession(context);
		}
		return instance;
	}

	public void saveUserInfo(UserInfoModel userInfo) {
		PreferenceStore.getInstance(context).putString("user_info", UserInfoParser.toJson(userInfo));
	}

	public boolean isQqLogin() {
		PreferenceStore pref = PreferenceStore.getInstance(context);
		String userInfoStr = pref.getString("user_info", "");
		boolean result = false;
		if (!TextUtils.isEmpty(userInfoStr)) {
			UserInfoModel model = getUserInfo();
			// Compares the stored login type string with the name of the QQ enum constant; an
			// empty stored string gives false without parsing.
			if (model != null && model.getLoginType().equals(LoginType.QQ.name())) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * With a Weibo login, the saved access token must exist and still be valid. Any other login
	 * type falls through to the QQ session lookup, and no stored user info gives false.
	 */
	public boolean isShareAuthValid() {
		PreferenceStore pref = PreferenceStore.getInstance(context);
		String userInfoStr = pref.getString("user_info", "");
		boolean result = false;
		if (!TextUtils.isEmpty(userInfoStr)) {
			UserInfoModel model = getUserInfo();
			if (model != null) {
				if (model.getLoginType().equals(LoginType.Weibo.name())) {
					Oauth2AccessToken token = AccessTokenKeeper.readAccessToken(context);
					if (token != null && token.isSessionValid()){
						result = true;
					}
				} else {
					if (QQSession.readValidSession("YOUR_QQ_APP_ID", context) != null){
						result = true;
					}
				}
			}
		}
		return result;
	}

	public UserInfoModel getUserInfo() {
		PreferenceStore pref = PreferenceStore.getInstance(context);
		String userInfoStr = pref.getString("user_info", "");
		return UserInfoParser.parseUserInfo(userInfoStr);
	}

	/**
	 * Returns 0 when nothing parses from the stored string, so 0 stands for "no user".
	 */
	public long getUserId() {
		UserInfoModel userInfo = getUserInfo();
		if (userInfo == null) {
			return 0;
		}
		return userInfo.getUserId();
	}

}
