/*
 * Parses a tag list response and replaces the stored tags with it. A result other than 1 yields an
 * ErrorModel with the server reason. Otherwise the tags in data.tags are saved as TagModel rows
 * through ActiveAndroid, and the same saved models are returned as a list.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.db.TagDao;
import com.drarivo.wallpaper.logic.model.ErrorModel;
import com.drarivo.wallpaper.logic.model.TagModel;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagParser {

    public static Object parseTags(String json) {
        if(TextUtils.isEmpty(json))
            return null;

        Object result = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            int resultInt = jsonObject.optInt("result");
            if (resultInt != 1) {
                ErrorModel model = new ErrorModel();
                model.setReason(jsonObject.optString("reason"));
                return model;
            }

            JSONObject dataObject = jsonObject.optJSONObject("data");
            if(dataObject != null) {
                // When data is present but has no tags array, the list comes back empty and the
                // database is left untouched.
                List<TagModel> list = new LinkedList<TagModel>();
                JSONArray array = dataObject.optJSONArray("tags");
                if(array != null){

                    // Stored tags are deleted only when a "tags" array is present, in the same
                    // transaction as the inserts, so an error keeps them.
                    ActiveAndroid.beginTransaction();
                    try {
                        TagDao.deleteAllTags();

                        int length = array.length();
                        for(int i = 0; i < length; i++){
                            TagModel model = new TagModel();
                            // An element that is not an object throws on the next line. The outer
                            // catch then returns null, since result is assigned only after this
                            // block.
                            JSONObject tagObj = array.optJSONObject(i);
                            model.setTagId(tagObj.optLong("id"));
                            model.setTitle(tagObj.optString("name"));
                            model.save();
                            list.add(model);
                        }

                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }

                }
                result = list;
            }
        }catch (Exception e){

        }

        // Null for empty or unparseable text, a missing data object, or any exception.
        return  result;
    }
}
