/*
 * Turns a description-lookup response into one of three things: a map from desc_id to description,
 * an ErrorModel carrying the server's reason, or null. Success requires result to equal 1. A
 * missing result reads as 0 and so yields an ErrorModel with an empty reason.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ErrorModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DescParser {
    public static Object parseDescs(String json) {
        Object result = null;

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
                        Map<Long, String> map = new HashMap<Long, String>();

                        JSONArray descs = data.optJSONArray("descs");
                        // A missing descs array gives an empty map, and a repeated desc_id keeps
                        // the later description.
                        int descSize = descs == null ? 0 : descs.length();
                        for (int i = 0; i < descSize; i++) {
                            // If an entry is not an object, desc is null and the next call throws;
                            // the catch then leaves result null, and null is returned.
                            JSONObject desc = descs.optJSONObject(i);
                            map.put(desc.optLong("desc_id"), desc.optString("description"));
                        }

                        return map;
                    }
                }
            } catch (Exception e) {
                //Nothing
            }
        }
        return result;
    }

}
