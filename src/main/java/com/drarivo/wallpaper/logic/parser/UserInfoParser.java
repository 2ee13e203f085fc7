/*
 * Converts user JSON to UserInfoModel and back. parseUserInfo and toJson share the camelCase keys
 * userLoginType, userId, userName and userPhoto, so a model written by toJson reads back through
 * parseUserInfo. The other parsers read server responses whose result field must equal 1.
 * parseLoginResult and parseUserProfile build models from the data object, while parseUserCheck
 * only tests that data.user exists. Depending on the method, failure shows up as null, an
 * ErrorModel, a model with result false, or false.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.BaseModel;
import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;

import org.json.JSONObject;

public class UserInfoParser {

    public static UserInfoModel parseUserInfo(String json) {
        UserInfoModel model = null;

        if(!TextUtils.isEmpty(json)) {
            try {
                // Empty or unparsable input returns null. A valid object with missing keys still
                // yields a model holding the opt defaults, such as 0 for userId and "" for the
                // strings.
                JSONObject jsonObject = new JSONObject(json);
                model = new UserInfoModel();

                model.setLoginType(jsonObject.optString("userLoginType"));
                model.setUserId(jsonObject.optLong("userId"));
                model.setUserName(jsonObject.optString("userName"));
                model.setUserPhoto(jsonObject.optString("userPhoto"));

                return model;
            } catch (Exception e) {
                //nothing
            }
        }
        return model;
    }

    public static String toJson(UserInfoModel userInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Any field whose getter returns null is left out of the output, because
            // JSONObject.put with a null value removes the key.
            jsonObject.put("userLoginType", userInfo.getLoginType());
            jsonObject.put("userId", userInfo.getUserId());
            jsonObject.put("userName", userInfo.getUserName());
            jsonObject.put("userPhoto", userInfo.getUserPhoto());
        } catch (Exception e) {
            //Nothing
        }
        return jsonObject.toString();
    }

    public static UserInfoModel parseLoginResult(String loginType, String json) {
        UserInfoModel model = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                model = new UserInfoModel();

                // On failure the model is still returned, with result false and the server's
                // reason, rather than null.
                int result = jsonObject.optInt("result");
                if (result != 1) {
                    model.setResult(false);
                    model.setReason(jsonObject.optString("reason"));
                } else {
                    // If data is absent, the optLong call below throws and the catch turns the
                    // whole result into null.
                    JSONObject data = jsonObject.optJSONObject("data");
                    // loginType comes from the caller, not from the response. The server's keys
                    // uid, nick and image fill the id, name and photo.
                    model.setLoginType(loginType);
                    model.setUserId(data.optLong("uid"));
                    model.setUserName(data.optString("nick"));
                    model.setUserPhoto(data.optString("image"));
                }
            } catch (Exception e) {
                model = null;
                e.printStackTrace();
            }
        }
        return model;
    }

    public static Object parseUserProfile(String json) {
        BaseModel result = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                UserInfoModel model = null;
                ErrorModel errorModel = null;

                // A missing or non-1 result yields an ErrorModel, and a success without data.user
                // yields null.
                int code = jsonObject.optInt("result");
                if (code != 1) {
                    errorModel = new ErrorModel();
                    errorModel.setReason(jsonObject.optString("reason"));

                    result = errorModel;
                } else {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        JSONObject user = data.optJSONObject("user");
                        if (user != null) {
                            model = new UserInfoModel();
                            // Only userName and enname are filled; this model leaves the id and
                            // photo unset.
                            model.setUserName(user.optString("userName"));
                            model.setEnname(user.optString("enname"));
                            result = model;
                        }
                    }
                }
            } catch (Exception e) {
                //Nothing
            }
        }
        return result;
    }

    public static Object parseUserCheck(String json) {
        // Returns either a Boolean or an ErrorModel, so callers must check the type. It is true
        // when data.user exists, the ErrorModel when result is not 1, and false for empty or
        // unparsable input or for a success without data.user.
        Object result = false;

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                int code = jsonObject.optInt("result");
                if (code != 1) {
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.setReason(jsonObject.optString("reason"));

                    result = errorModel;
                } else {
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        JSONObject user = data.optJSONObject("user");
                        if (user != null) {
                            result = true;
                        }
                    }
                }
            } catch (Exception e) {
                //Nothing
            }
        }
        return result;
    }

}
