/*
 * Reduces a response to a Boolean. It is true only when result is 1, and false for empty text,
 * unparseable text (with the stack trace printed) or any other result.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResultParser {

    public static Object parseResult(String resultStr) {
        Boolean result = false;
        if(TextUtils.isEmpty(resultStr))
            return  result;
        try {
            JSONObject object = new JSONObject(resultStr);
            int resultInt = object.optInt("result");
            result = (resultInt == 1) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
