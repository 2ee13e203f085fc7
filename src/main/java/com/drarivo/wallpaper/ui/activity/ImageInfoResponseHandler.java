/*
 * Parses a wallpaper's description list from data.descs into ImageDescDetailModel objects and
 * hands them to the description editor. Each model gets the thread's image id and takes its
 * clicked flag from the local description database, so taps recorded earlier survive a reload.
 * onSuccess delivers the list only when the parsed value is a list, the requesting activity is a
 * CommonActivity and its descController is a DescEditView; otherwise the list is dropped.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.api.JsonResponseHandler;
import com.drarivo.wallpaper.logic.db.ImageDescDbUtil;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.ui.view.DescEditView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The descriptions of the wallpaper, each marked clicked when it was tapped here before, go to
 * the description editor; a failed request is dropped.
 */
class ImageInfoResponseHandler extends JsonResponseHandler {
    /**
     * Supplies the activity and the image id; the id stamped on every model comes from the thread,
     * not from the reply.
     */
    final RequestImageInfoThread thread;

    ImageInfoResponseHandler(RequestImageInfoThread thread) {
        this.thread = thread;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content, Object o) {
        if (o instanceof List && thread.activity instanceof CommonActivity
                && ((CommonActivity) thread.activity).descController instanceof DescEditView) {
            ((DescEditView) ((CommonActivity) thread.activity).descController).onDescsLoaded(thread.imageId, (List) o);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object o) {
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        try {
            // A missing data object or descs array throws, and the catch returns null, which
            // onSuccess ignores.
            JSONArray descs = new JSONObject(content).getJSONObject("data").getJSONArray("descs");
            List<ImageDescDetailModel> models = new ArrayList<ImageDescDetailModel>();
            for (int i = 0; i < descs.length(); i++) {
                JSONObject desc = descs.getJSONObject(i);
                ImageDescDetailModel model = new ImageDescDetailModel();
                model.setPicId(thread.imageId);
                // The opt getters give 0 or an empty string for a missing field instead of
                // throwing.
                model.setDescId(desc.optLong("desc_id"));
                model.setDescription(desc.optString("description"));
                model.setUserName(desc.optString("user_name"));
                model.setUserPhoto(desc.optString("user_photo"));
                model.setViewTimes(desc.optInt("view_times"));
                ImageDescDetailModel local = ImageDescDbUtil.findImageDescDetail(thread.imageId, model.getDescId(), 0);
                // A description with no local row, or with a row that is not marked clicked, comes
                // out unclicked.
                model.setClicked(local != null && local.isClicked());
                models.add(model);
            }
            return models;
        } catch (Throwable e) {
            return null;
        }
    }
}
