/*
 * Chooses which promotion or ad to show. getRandomNewAd picks a random entry from an ad JSON
 * array. getPromote queries stored PromoteModel rows that are live now and skips apps already
 * installed. getPromoteGrid parses the cached daily-promote JSON from JsonCache, keeps enabled
 * entries inside their time window and returns the one with the lowest sort value. Each method
 * returns null when nothing qualifies or an error is thrown.
 */
package com.drarivo.wallpaper.logic.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.drarivo.wallpaper.logic.model.NewAdModel;
import com.drarivo.wallpaper.logic.model.PromoteGridModel;
import com.drarivo.wallpaper.logic.model.PromoteModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class PromoteDbUtil {

    public static NewAdModel getRandomNewAd(Context context, String jsonStr) {
        NewAdModel adModel = null;
        try {
            if (TextUtils.isEmpty(jsonStr)){
                return adModel;
            }

            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(jsonStr);
                if (null != jsonArray && jsonArray.length() > 0) {
                    Random random = new Random();
                    // nextInt(length) gives an index from 0 to length-1; with 3 entries it picks
                    // 0, 1 or 2 with equal chance.
                    adModel = NewAdModel.parse(jsonArray.getJSONObject(random.nextInt(jsonArray.length())));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return adModel;
        } catch (Throwable throwable) {
        }
        return adModel;
    }

    public static PromoteModel getPromote(Context context) {
        PromoteModel model = null;
        try {
            // When isAnzhiChannel is true and isShownExitAd is false, no promote is returned at
            // all.
            if (AppPreferences.getInstance(context).isAnzhiChannel()
                    && !AppPreferences.getInstance(context).isShownExitAd()){
                return model;
            }
            long currentTime = System.currentTimeMillis();
            // Both bounds are strict, so a promote whose promoteStart equals the current
            // millisecond is not yet live. The oldest update_time comes first, so the
            // earliest-updated live promote whose app is not installed wins.
            List<PromoteModel> promoteModels = new Select()
                    .from(PromoteModel.class)
                    .where("promoteStart <? and promoteEnd >?", currentTime, currentTime)
                    .orderBy("update_time asc")
                    .execute();

            if (null == promoteModels) {
                return model;
            }

            List<PromoteModel> installedList = new LinkedList<PromoteModel>();
            int promoteSize = promoteModels.size();
            for (int i = 0; i < promoteSize; i++) {
                if (PackageInfoUtils.isPackageInstalled(context, promoteModels.get(i).getPackageName())) {
                    installedList.add(promoteModels.get(i));
                }
            }
            // The installed entries are the same objects taken from this list, so removeAll drops
            // each of them and leaves only promotes for apps not installed.
            promoteModels.removeAll(installedList);

            if (null != promoteModels && !promoteModels.isEmpty()) {
                model = promoteModels.get(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure, including one in the package checks, yields null rather than a partial
            // result.
            model = null;
        }
        return model;
    }

    public static void deleteAllPromotes() {
        try {
            new Delete().from(PromoteModel.class).execute();
        } catch (Throwable e) {
        }
    }

    public static PromoteGridModel getPromoteGrid(Context context) {
        PromoteGridModel model = null;
        try {
            String jsonStr = JsonCache.getInstance(context).getPromoteEveryDayJsonStr();
            Log.e("PromoteDBUtil" ,"getPromoteGrid:jsonStr = " + jsonStr);
            if (TextUtils.isEmpty(jsonStr)){
                return model;
            }
            List<PromoteGridModel> promoteModels = PromoteParser.parsePromoteGrid(jsonStr);
            Log.w("PromoteDBUtil" ,"getPromoteGrid: proGridList = " + promoteModels);
            if (null == promoteModels || promoteModels.isEmpty()) {
                return model;
            }

            List<PromoteGridModel> tPromoteList = new LinkedList<PromoteGridModel>();
            PromoteGridModel tPromoteModel;
            long currentTime = System.currentTimeMillis();
            // Example: with now = 1500, an enabled entry with start 1000 and end 2000 is kept,
            // while one with start 1500 or end 1500 is dropped.
            for (int i = 0, len = promoteModels.size(); i < len; i++) {
                tPromoteModel = promoteModels.get(i);
                if (tPromoteModel.isEnable()
                        && (tPromoteModel.getPromoteStart() < currentTime)
                        && (tPromoteModel.getPromoteEnd() > currentTime)) {
                    tPromoteList.add(tPromoteModel);
                }
            }
            if (tPromoteList.isEmpty()) {
                return model;
            }

            // Sorts ascending by sort value: entries with sort 3, 1, 2 become 1, 2, 3, so the
            // entry with sort 1 is returned.
            Collections.sort(tPromoteList, new PromoteGridComparator());
            Log.e("PromoteDBUtil" ," tPromoteList.get(0) = " + tPromoteList.get(0));
            model = tPromoteList.get(0);
        } catch (Throwable e) {
        }
        return model;
    }

}
