/*
 * Turns a digg response into a result. Empty, unparseable or data-less text gives null. A result
 * other than 1 gives an ErrorModel flagged false that carries the server reason. Otherwise the
 * method returns a Boolean read from data.digged.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.ErrorModel;

import org.json.JSONObject;

public class DiggParser {
    public static Object parseDiggResult(String json){
        if(TextUtils.isEmpty(json))
            return null;

        Object result = null;

        try{
            JSONObject jsonObject = new JSONObject(json);
            int resultInt = jsonObject.optInt("result");
            // optInt yields 0 for a missing or non-numeric result, so such responses take the
            // error branch.
            if(resultInt !=1){
                ErrorModel model = new ErrorModel();
                model.setResult(false);
                model.setReason(jsonObject.optString("reason"));
                return model;
            }

            JSONObject dataObject = jsonObject.optJSONObject("data");
            if(dataObject !=null){
                result = dataObject.optBoolean("digged",false);
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }
}
