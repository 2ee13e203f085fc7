/*
 * Records and checks a per-user nice mark for a picture, keyed by the current UserSession user id.
 */
package com.drarivo.wallpaper.logic.db;

import android.content.Context;

import com.activeandroid.query.Select;
import com.drarivo.wallpaper.logic.model.NiceModel;

public class NiceDbUtil {

    public static boolean isNice(Context context, long picId) {
        try {
            long userId = UserSession.getInstance(context).getUserId();
            NiceModel niceModel = new Select()
                    .from(NiceModel.class)
                    .where("picId=? and userId=?", picId, userId)
                    .orderBy("RANDOM()")
                    .executeSingle();
            // Any query failure falls through to false, the same answer as having no mark.
            if (null != niceModel && niceModel.isNice()) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static void saveNice(Context context, long picId) {
        try {
            long userId = UserSession.getInstance(context).getUserId();
            // Always inserts a new row; calling it twice for the same picture and user leaves two
            // rows, both marked nice, so isNice still returns true whichever one it picks.
            NiceModel niceModel = new NiceModel();
            niceModel.setUserId(userId);
            niceModel.setPicId(picId);
            niceModel.setNice(true);
            niceModel.save();
        } catch (Throwable e) {
        }
    }
}
