/*
 * Turns server JSON into models. Image lists are handed to ImageParser. Categories are parsed here
 * and, in the same pass, written to the database inside one transaction that replaces the stored
 * ones. The result is an ErrorModel when the server reports failure, the new category list on
 * success, or null.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.drarivo.wallpaper.logic.db.CategoryDbUtil;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ErrorModel;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {

    /** The images of one category; see ImageParser.parseImageList. */
    public static Object parseImageList(String json) {
        return ImageParser.parseImageList(json);
    }

    /**
     * Returns an ErrorModel when "result" is not 1, the categories on success (which replace the
     * stored ones), and null for empty or malformed input.
     */
    public static Object parseCategories(String json) {
        // A null or empty string returns null before any JSON parsing is attempted.
        if (TextUtils.isEmpty(json))
            return null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 when "result" is missing, so a reply without it is treated as an
            // error. Its reason is "" when "reason" is absent.
            if (jsonObject.optInt("result") != 1) {
                ErrorModel model = new ErrorModel();
                model.setReason(jsonObject.optString("reason"));
                return model;
            }

            // getJSONObject and getJSONArray throw when "data" or "tags" is missing. The catch
            // below turns that into null, and the stored categories are left untouched.
            JSONArray array = jsonObject.getJSONObject("data").getJSONArray("tags");
            List<CategoryModel> list = new LinkedList<CategoryModel>();
            // The delete and all inserts are committed together. If any step throws,
            // setTransactionSuccessful is never reached, endTransaction rolls everything back, and
            // the old categories remain.
            ActiveAndroid.beginTransaction();
            try {
                CategoryDbUtil.deleteAllCategories();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject tagObj = array.getJSONObject(i);
                    CategoryModel model = new CategoryModel();
                    // optLong gives 0 for a missing id and optString gives "" for a missing name,
                    // so an incomplete tag is still saved rather than skipped.
                    model.setCategoryId(tagObj.optLong("id"));
                    model.setCategoryName(tagObj.optString("name"));
                    model.save();
                    list.add(model);
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
            return list;
        } catch (Exception e) {
            // Every exception, whether from malformed JSON or from the database, ends here as
            // null, so callers cannot tell the two apart.
            return null;
        }
    }
}
