/*
 * Converts between JSON text and ImageModel objects. parseImageList reads a server page envelope
 * into an ImageModelList, or into an ErrorModel when result is not 1. toJsonStr and parseImages
 * form a pair that writes and reads back a flat array of five fields (id, image_url, width,
 * height, description), so a list can be kept as a string and rebuilt. Fields the pair does not
 * write, such as author or pub_time, are not restored by parseImages.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.zuiapps.suite.utils.log.Logger;
import com.drarivo.wallpaper.logic.model.BaseModel;
import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageParser {

    static public Object parseImageList(String json) {

        if (TextUtils.isEmpty(json))
            return null;

        try {
            JSONObject object = new JSONObject(json);
            // A missing result reads as 0 and is treated as an error, and the ErrorModel here gets
            // no setResult call.
            int resultInt = object.optInt("result");
            if (resultInt != 1) {
                ErrorModel model = new ErrorModel();
                model.setReason(object.optString("reason"));
                return model;
            }
            ImageModelList imageModelList = new ImageModelList();
            // Without a data object, this method sets neither the list nor hasNext on the returned
            // ImageModelList.
            JSONObject dataObj = object.optJSONObject("data");

            if (dataObj != null) {
                List<ImageModel> list = new LinkedList<ImageModel>();
                JSONArray imagesArray = dataObj.optJSONArray("images");
                if (imagesArray != null) {

                    int length = imagesArray.length();
                    for (int i = 0; i < length; i++) {
                        ImageModel imageModel = new ImageModel();
                        // An element that is not an object gives null here and the next line
                        // throws. The outer catch then turns that into a null result for the whole
                        // page.
                        JSONObject imageObject = imagesArray.optJSONObject(i);
                        imageModel.setId(imageObject.optLong("id"));
                        // The full URL joins base_url from data with the entry's image_url. For
                        // example, "img/" and "a.jpg" give "img/a.jpg", and a missing base_url
                        // leaves only image_url.
                        imageModel.setImgUrl(dataObj.optString("base_url") + imageObject.optString("image_url"));
                        imageModel.setWidth(imageObject.optInt("width"));
                        imageModel.setHeight(imageObject.optInt("height"));
                        imageModel.setDesc(imageObject.optString("description"));
                        imageModel.setPubTime(imageObject.optString("pub_time"));
                        imageModel.setUpTimes(imageObject.optInt("up_times"));
                        imageModel.setAuthor(imageObject.optString("author"));
                        imageModel.setAuthorPhoto(imageObject.optString("author_photo"));
                        imageModel.setDescUserName(imageObject.optString("desc_user_name"));
                        imageModel.setDescPhoto(imageObject.optString("desc_photo"));
                        list.add(imageModel);
                    }
                }
                imageModelList.setList(list);
                imageModelList.setHasNext(dataObj.optBoolean("has_next"));
            }
            return imageModelList;

        } catch (Exception e) {

        }
        // Reached only when parsing throws, and the error is not logged.
        return null;
    }

    public static String toJsonStr(List<ImageModel> list) {
        JSONArray array = new JSONArray();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            JSONObject object = new JSONObject();
            ImageModel model = list.get(i);
            try {
                object.put("id", model.getId());
                // Writes the stored imgUrl under image_url. When the model came from
                // parseImageList, that value is already joined with base_url, so parseImages reads
                // it back with no further prefix.
                object.put("image_url", model.getImgUrl());
                object.put("width", model.getWidth());
                object.put("height", model.getHeight());
                object.put("description", model.getDesc());
                // The object is added only after all five puts succeed. An entry whose put throws
                // is left out, and the loop goes on.
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.log("createJsonStr" + array.toString());
        return array.toString();
    }

    static public List<ImageModel> parseImages(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        // Stays null when the text is not a JSON array or an element fails, so callers see null
        // rather than a partial list.
        List<ImageModel> list = null;
        try {
            JSONArray jsonArray = new JSONArray(json);
            List<ImageModel> parsed = new LinkedList<ImageModel>();
            if (jsonArray != null) {
                ImageModel model = null;
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    model = new ImageModel();
                    JSONObject object = jsonArray.optJSONObject(i);
                    model.setId(object.optLong("id"));
                    model.setImgUrl(object.optString("image_url"));
                    model.setWidth(object.optInt("width"));
                    model.setHeight(object.optInt("height"));
                    model.setDesc(object.optString("description"));
                    parsed.add(model);
                }
            }
            list = parsed;
        } catch (Exception e) {

        }

        return list;
    }
}
