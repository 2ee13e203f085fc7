/*
 * Parses the promotion feed and the promotion strings it caches. parsePromoteFeed is the entry
 * point for a feed response: after checking result, it runs parseAppRecommend, which rewrites the
 * stored PromoteModel rows and caches the ad and app store arrays in JsonCache. It then runs
 * parsePromoteFeedInfo, which caches keyed values and sets AppPreferences flags, and finally
 * caches setting_config and returns it as text. The remaining methods parse single JSON strings
 * into models or preferences, or filter promoted apps by whether PackageInfoUtils finds them
 * installed. All state is kept in the database, JsonCache and AppPreferences, not in this class.
 */
package com.drarivo.wallpaper.logic.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.brixd.rcjoq.R;
import com.zuiapps.suite.utils.log.Logger;
import com.zuiapps.suite.utils.app.PackageInfoUtils;
import com.drarivo.wallpaper.logic.db.AppPreferences;
import com.drarivo.wallpaper.logic.db.JsonCache;
import com.drarivo.wallpaper.logic.db.PromoteDbUtil;
import com.drarivo.wallpaper.logic.model.AppMarketModel;
import com.drarivo.wallpaper.logic.model.AppSettingModel;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;
import com.drarivo.wallpaper.logic.model.PromoteGridModel;
import com.drarivo.wallpaper.logic.model.PromoteModel;
import com.drarivo.wallpaper.logic.model.WallpaperListAdModel;
import com.drarivo.wallpaper.logic.model.XiaoMeiWeiXinModel;
import com.drarivo.wallpaper.logic.share.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoteParser {

    public static Object parsePromoteFeed(Context context, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return null;

        try {
            JSONObject object = new JSONObject(jsonStr);
            // A failed result gives null here rather than an ErrorModel.
            if (object.optInt("result") != 1)
                return null;
            JSONObject dataObj = object.optJSONObject("data");
            if (dataObj != null) {
                // Both helpers write their results only to storage. An exception they throw lands
                // in the catch below, so setting_config is then neither cached nor returned.
                parseAppRecommend(context, dataObj);
                parsePromoteFeedInfo(context, dataObj);
                JSONObject settingObj = dataObj.optJSONObject("setting_config");
                if (settingObj != null) {
                    JsonCache.getInstance(context).setAppSettingJsonStr(settingObj.toString());
                    // Returns the same string that was just cached. Null means this response
                    // carried no settings.
                    return settingObj.toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<PromoteAppModel> filterInstalledApps(Context context, List<PromoteAppModel> promoteAppModels) {
        if (promoteAppModels == null)
            return null;

        // Keeps, in input order, only the entries whose packageName PackageInfoUtils reports as
        // not installed. A new list is returned, and the input list is not modified.
        List<PromoteAppModel> list = new ArrayList<PromoteAppModel>();
        int size = promoteAppModels.size();
        for (int i = 0; i < size; i++) {
            boolean installed = PackageInfoUtils.isPackageInstalled(context, promoteAppModels.get(i).packageName);
            if (!installed)
                list.add(promoteAppModels.get(i));
        }

        return list;
    }

    private static void parseAppRecommend(Context context, JSONObject object) {
        JSONObject appRecomObj = object.optJSONObject("app_recommend");
        if (appRecomObj == null)
            return;

        // Runs before and outside the transaction below. Stored promotions are therefore cleared
        // whenever app_recommend is present, even if entrance or app_quit is missing or the
        // inserts roll back.
        PromoteDbUtil.deleteAllPromotes();
        JSONObject promoteObj = appRecomObj.optJSONObject("entrance");
        if (promoteObj != null) {
            JSONArray promotionArray = promoteObj.optJSONArray("app_quit");
            if (promotionArray != null) {
                // All inserts commit together. setTransactionSuccessful is reached only if every
                // save succeeds; otherwise endTransaction in finally discards them.
                ActiveAndroid.beginTransaction();

                try {
                    int length = promotionArray.length();
                    for (int i = 0; i < length; i++) {
                        PromoteModel model = new PromoteModel();
                        JSONObject childObj = promotionArray.optJSONObject(i);
                        // An entry with a missing or unparseable start date is passed over.
                        Date date = DateHelper.parseDate(childObj.optString("promot_start"));
                        if (date == null)
                            continue;
                        long startTime = date.getTime();
                        model.setPromoteStart(startTime);
                        model.setPackageName(childObj.optString("package_name"));
                        model.setTitle(childObj.optString("title"));
                        // The same id is stored twice: as the promote id here and as the model id
                        // further down.
                        model.setPrmoteId(childObj.optLong("id"));
                        model.setIconUrl(childObj.optString("icon_url"));
                        model.setAppId(childObj.optLong("app_id"));
                        model.setDownloadUrl(childObj.optString("download_url"));
                        model.setCoverUrl(childObj.optString("cover_url"));
                        model.setLinkUrl(childObj.optString("link_url"));

                        // The end time comes from DateHelper.addDays on the start date and
                        // days2promot, which optInt reads as 0 when absent.
                        long endTime = DateHelper.addDays(date, childObj.optInt("days2promot"));
                        Logger.logTag("", DateHelper.formatDate(startTime) + "===" + DateHelper.formatDate(endTime));
                        model.setPromoteEnd(endTime);
                        model.setDownloadPriority(childObj.optString("download_priority"));
                        model.setModelId(childObj.optLong("id"));
                        model.setDesc(childObj.optString("desc"));
                        // The update time is the local clock at parse time, not a server value.
                        model.setUpdateTime(System.currentTimeMillis());
                        model.save();
                    }

                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }
            }

            // A missing ad array clears its cache.
            JSONArray adsArray = promoteObj.optJSONArray("wp_category");
            // Each ad slot is cached as raw JSON array text under its own key, and only while an
            // entrance object exists; otherwise these caches keep their earlier values.
            JsonCache.getInstance(context).setAdCategoryRight(adsArray == null ? "" : adsArray.toString());

            adsArray = promoteObj.optJSONArray("wp_home");
            JsonCache.getInstance(context).setAdWallpaperBottomRight(adsArray == null ? "" : adsArray.toString());

            adsArray = promoteObj.optJSONArray("wp_detail");
            JsonCache.getInstance(context).setAdWallpaperListBottomLeft(adsArray == null ? "" : adsArray.toString());

            adsArray = promoteObj.optJSONArray("app_feed");
            JsonCache.getInstance(context).setAdWallpaperListItem(adsArray == null ? "" : adsArray.toString());

            adsArray = promoteObj.optJSONArray("app_open");
            JsonCache.getInstance(context).setAdSplash(adsArray == null ? "" : adsArray.toString());
        }

        // Unlike the ad slots, a missing app_store array leaves the cached market list as it was.
        JSONArray appStoreArray = appRecomObj.optJSONArray("app_store");
        if (appStoreArray != null) {
            JsonCache.getInstance(context).setAppMarketJsonStr(appStoreArray.toString());
        }
    }


    private static void parsePromoteFeedInfo(Context context, JSONObject object) {
        final String module = "promote_feed_info";
        JSONObject promoteObj = object.optJSONObject("promote_feed");
        // The daily promotion cache is cleared before the null check, so a feed without
        // promote_feed still wipes it. The other caches written below are only overwritten here,
        // never cleared.
        JsonCache.getInstance(context).clearPromoteEveryDay();
        if (promoteObj != null) {

            JSONArray infoArray = promoteObj.optJSONArray("objects");
            // A promote_feed without an objects array makes infoArray null and throws here. The
            // exception reaches the catch in parsePromoteFeed.
            int length = infoArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject infoObj = infoArray.optJSONObject(i);
                if (infoObj == null)
                    continue;
                // Only entries whose module is promote_feed_info count, and the key picks the
                // target. String values are stored only when non-empty, so an empty value keeps
                // the earlier cache.
                if (infoObj.optString("module").equals(module) && infoObj.optString("key").equals("every_day")) {
                    String valueStr = infoObj.optString("value");
                    if (!TextUtils.isEmpty(valueStr))
                        JsonCache.getInstance(context).setPromoteEveryDayJsonStr(valueStr);
                } else if (infoObj.optString("module").equals(module) && infoObj.optString("key").equals("wallpaper_list")) {
                    String valueStr = infoObj.optString("value");
                    if (!TextUtils.isEmpty(valueStr))
                        JsonCache.getInstance(context).setPromoteListJsonStr(valueStr);
                } else if (infoObj.optString("module").equals(module) && infoObj.optString("key").equals("promote_for_anzhi")) {
                    // Boolean keys default to false when the value is missing, so such an entry
                    // turns the preference off rather than leaving it as it was.
                    boolean shownAd = infoObj.optBoolean("value", false);
                    AppPreferences.getInstance(context).setShownExitAd(shownAd);
                } else if (infoObj.optString("module").equals(module) && infoObj.optString("key").equals("create_one_key_change_shortcuts_for_channel_xiaomi")) {
                    boolean value = infoObj.optBoolean("value", false);
                    AppPreferences.getInstance(context).setCreateOneKeyShortcutsForXiaomi(value);
                } else if (infoObj.optString("module").equals(module) && infoObj.optString("key").equals("xiaomei_weixin")) {
                    String valueStr = infoObj.optString("value");
                    if (!TextUtils.isEmpty(valueStr))
                        JsonCache.getInstance(context).setXiaoMeiWxJson(valueStr);
                }
            }
        }
    }

    /**
     * Reads an array of objects with verbose_name, package_name and name, the same shape as the
     * app_store array cached by parseAppRecommend. Returns null for empty or unparseable text, or
     * when an element is not an object.
     */
    public static List<AppMarketModel> parseAppMarkets(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return null;

        List<AppMarketModel> list = null;
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array == null)
                return null;
            List<AppMarketModel> markets = new LinkedList<AppMarketModel>();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                AppMarketModel model = new AppMarketModel();
                model.setVerboseName(object.optString("verbose_name"));
                model.setPackageName(object.optString("package_name"));
                model.setName(object.optString("name"));
                markets.add(model);
            }
            list = markets;

        } catch (Throwable e) {

        }

        return list;
    }

    /**
     * Always returns null. Its only effect is to store data.nice_wallpaper_daily_gdt_ad as text in
     * AppPreferences, as an empty string when the key is missing, and only when result is 1.
     */
    public static Object parseNiceWallpaperAd(Context context, String jsonStr) {

        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject object = new JSONObject(jsonStr);

                if (object.optInt("result") == 1) {
                    JSONObject dataObj = object.optJSONObject("data");
                    if (dataObj != null) {
                        AppPreferences.getInstance(context).setWallpaperListGdtJsonString(dataObj.optString("nice_wallpaper_daily_gdt_ad"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Expects an object holding a pulldown_items array, like the setting_config cached by
     * parsePromoteFeed. Returns null when that array is absent, the text does not parse, or an
     * item is not an object.
     */
    public static List<AppSettingModel> parseAppSettings(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return null;

        List<AppSettingModel> list = null;

        try {
            JSONObject object = new JSONObject(jsonStr);

            if (object == null)
                return null;

            JSONArray array = object.optJSONArray("pulldown_items");
            if (array == null)
                return null;
            List<AppSettingModel> settings = new LinkedList<AppSettingModel>();
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject itemObject = array.optJSONObject(i);
                AppSettingModel model = new AppSettingModel();
                model.setDetail(itemObject.optString("detail"));
                model.setTitle(itemObject.optString("title"));
                model.setType(itemObject.optInt("type"));
                model.setIconImage(itemObject.optString("icon_image"));
                model.setTitleConstantKey(itemObject.optString("title_constant_key"));
                settings.add(model);
            }
            list = settings;


        } catch (Throwable e) {

        }

        return list;
    }

    /**
     * Never returns null. On failure the model keeps whatever fields were set before the error, so
     * show stays false when the text does not parse.
     */
    public static XiaoMeiWeiXinModel parseXiaoMeiWeiXin(Context context, String jsonStr) {

        final String TAG = "PromoteParse";
        XiaoMeiWeiXinModel xiaoMeiWeiXinModel = new XiaoMeiWeiXinModel();
        xiaoMeiWeiXinModel.setShow(false);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            xiaoMeiWeiXinModel.setShow(jsonObject.optBoolean("is_show"));
            // A missing title falls back to the app's xiaomei_weixin string resource.
            xiaoMeiWeiXinModel.setTitle(jsonObject.optString("title", context.getString(R.string.xiaomei_weixin)));
            JSONArray wxListObject = jsonObject.optJSONArray("wx_list");
            List<String> wxIdList = new ArrayList<>();
            // Each list element must be an object; wx_id is read as text and is empty when absent.
            int length = wxListObject.length();
            for (int i = 0; i < length; i++) {
                JSONObject wxIdObject = wxListObject.optJSONObject(i);
                wxIdList.add(wxIdObject.optString("wx_id"));
            }

            xiaoMeiWeiXinModel.setWeixinIdLis(wxIdList);

            Log.e(TAG, "paresXiaoMeixWx: xiaoMeiWeiXinModel = " + xiaoMeiWeiXinModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xiaoMeiWeiXinModel;
    }

    public static List<PromoteGridModel> parsePromoteGrid(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return null;

        List<PromoteGridModel> promoteGrids = null;

        try {
            JSONObject object = new JSONObject(jsonStr);
            // The top-level position is copied into every grid model parsed below.
            int position = object.optInt("position");
            JSONArray array = object.optJSONArray("promote_data");
            if (array == null)
                return promoteGrids;
            List<PromoteGridModel> grids = new LinkedList<PromoteGridModel>();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject gridObj = array.optJSONObject(i);
                PromoteGridModel model = new PromoteGridModel();
                model.setType(gridObj.optString("type"));
                model.setTitle(gridObj.optString("title"));
                model.setDetail(gridObj.optString("detail"));
                model.setPositiveStr(gridObj.optString("positive_str"));
                model.setNegativeStr(gridObj.optString("negative_str"));
                model.setImgUrl(gridObj.optString("img_url"));
                // Dates go through DateHelper.parseDate. If it yields null, getTime throws, and
                // the catch makes the whole result null rather than skipping the entry.
                model.setPromoteStart(DateHelper.parseDate(gridObj.optString("promote_start")).getTime());
                model.setPromoteEnd(DateHelper.parseDate(gridObj.optString("promote_end")).getTime());
                model.setSort(gridObj.optInt("sort"));
                model.setEnable(gridObj.optBoolean("enable"));
                model.setWebUrl(gridObj.optString("web_url"));
                model.setPosition(position);
                grids.add(model);
            }
            promoteGrids = grids;

        } catch (Throwable e) {

        }

        return promoteGrids;

    }

    /**
     * Parses a list of ads and returns one of them, not the list.
     */
    public static WallpaperListAdModel parseWallpaperListAd(Context context, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr))
            return null;

        List<WallpaperListAdModel> ads = null;
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array == null)
                return null;
            ads = new LinkedList<WallpaperListAdModel>();
            int length = array.length();
            for (int i = 0; i < length; i++) {

                JSONObject object = array.optJSONObject(i);
                WallpaperListAdModel adModel = new WallpaperListAdModel();
                adModel.setType(object.optString("type"));
                adModel.setTitle(object.optString("title"));
                adModel.setLinkUrl(object.optString("link_url"));
                JSONArray appArray = object.optJSONArray("apps");
                // Apps already installed are dropped. When none remain, the list is set empty;
                // when apps is missing or empty, the list is not set at all.
                if (appArray != null && appArray.length() > 0) {

                    List<PromoteAppModel> promoteAppModels = new ArrayList<PromoteAppModel>();

                    int appLength = appArray.length();
                    for (int j = 0; j < appLength; j++) {
                        JSONObject appObj = appArray.optJSONObject(j);
                        PromoteAppModel appModel = new PromoteAppModel();
                        appModel.apkUrl = appObj.optString("apkUrl");
                        appModel.appName = appObj.optString("appName");
                        appModel.iconUrl = appObj.optString("iconUrl");
                        appModel.packageName = appObj.optString("packageName");
                        boolean installed = PackageInfoUtils.isPackageInstalled(context, appModel.packageName);
                        if (!installed)
                            promoteAppModels.add(appModel);
                    }

                    adModel.setPromoteAppList(promoteAppModels);
                }

                // A zuiapp ad is kept only if at least one uninstalled app remains. Ads of other
                // types are kept as they are.
                if (adModel.getType().equals("zuiapp")) {
                    List<PromoteAppModel> appList = adModel.getPromoteAppList();
                    if (appList != null && !appList.isEmpty())
                        ads.add(adModel);
                } else {
                    ads.add(adModel);
                }

            }

            int size = ads.size();
            ads = ads.isEmpty() ? null : ads;
            // With n kept ads, AppPreferences.nextGridPromotePosition(n) supplies the index of the
            // ad returned. If no ads are kept, the result is null.
            return ads == null ? null : ads.get(AppPreferences.getInstance(context).nextGridPromotePosition(size));
        } catch (Throwable e) {

        }

        return null;
    }


}
