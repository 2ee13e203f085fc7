/*
 * Handles the server's answer to a new description. parseResponse turns result 1 into true, any
 * other result into false and unparsable text into null. Only true makes onSuccess store the text
 * in the local database, set it on the model as the used native description and request the
 * wallpaper's info again. False, null and a failed request change nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.db.UserSession;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.ui.model.request.ImageInfoRequest;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The added description is kept as the wallpaper's own (native) description and the list is
 * asked for again.
 */
class DescAddHandler extends JsonResponseHandler {
    final ImagePickActivity activity;
    final ImageModel model;
    final String desc;

    DescAddHandler(ImagePickActivity activity, ImageModel model, String desc) {
        this.activity = activity;
        this.model = model;
        this.desc = desc;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        if (Boolean.TRUE.equals(o)) {
            UserInfoModel user = UserSession.getInstance(activity).getUserInfo();
            // The user name is stored as an empty string when the session holds no user info.
            ImageDescDbUtil.saveNativeDesc(model.getId(), 0, desc, user == null ? "" : user.getUserName());
            model.setNativeDesc(desc);
            model.setNativeDescUsed(true);
            // The info is requested only after the database and the model already hold the new
            // text.
            activity.requestImageInfo(new ImageInfoRequest(model));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        try {
            // A reply without result reads as 0 here, so it yields false, and Boolean.TRUE.equals
            // in onSuccess rejects it.
            return new JSONObject(content).optInt("result") == 1;
        } catch (Exception e) {
            return null;
        }
    }
}
