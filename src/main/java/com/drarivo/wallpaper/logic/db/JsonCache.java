/*
 * Keeps raw JSON responses as strings in PreferenceStore under fixed keys, one getter and setter
 * per key, so classes such as AppSettingDbUtil and PromoteDbUtil can parse the last saved copy. A
 * single process-wide instance is created lazily by getInstance and holds the Context of its first
 * caller. Getters return the empty string when a key was never written. clearPromoteEveryDay
 * removes the daily-promote key, so the next read returns that empty string. The first group of
 * accessors is synchronized on the instance; the one-key-change getter and the later group are
 * not, and they fetch the store with resetInstance instead of getInstance.
 */
package com.drarivo.wallpaper.logic.db;

import android.content.Context;

import com.zuiapps.suite.utils.prefs.PreferenceStore;

public class JsonCache {

    /**
     * These strings are the stored preference names, so renaming one makes values saved under the
     * old name unreachable.
     */
    private final String jsonKey = "jsonStr";
    private final String hotContributeKey = "hot_contribute_jsonStr";
    private final String photoGraphyKey = "photo_graphy_jsonStr";
    private final String appMarketKey = "app_markte_jsonStr";
    private final String appSettingKey = "app_setting_jsonStr";
    private final String promoteEveryDayKey = "promote_every_day_json_str";
    private final String promoteListKey = "promote_list_json_str";

    private final String oneKeyChangeKey = "one_key_change_json_str";

    //小美的微信
    private final String xiaoMeiWxKey = "xiao_mei_wx_json";
    //广告--大图右下角
    private final String adWallpaperBottomRightKey = "ad_wallpaper_bottom_right";
    //广告--分类页右侧
    private final String adCategoryRightKey = "ad_category_right";
    //广告--分类列表页左下角
    private final String adWallpaperListBottomLeftKey = "ad_wallpaper_list_bottom_left";
    //广告--分类列表页列表item
    private final String adWallpaperListItemKey = "ad_wallpaper_list_item";
    //广告--启动页
    private final String adSplashKey = "ad_splash";

    /**
     * Context of the first getInstance caller; later callers' contexts are ignored, and this is
     * the only context ever passed to PreferenceStore.
     */
    private Context context;

    /**
     * Lazily created singleton, guarded by the static synchronized getInstance.
     */
    private static JsonCache instance;

    private JsonCache(Context context) {
        this.context = context;
    }

    /**
     * Static synchronized, so concurrent first calls still create exactly one instance; the
     * context argument matters only on that first call.
     */
    public static synchronized JsonCache getInstance(Context context) {
        if (null == instance) {
            instance = new JsonCache(context);
        }
        return instance;
    }

    /**
     * Fetches the store on every call instead of keeping it in a field, and returns the empty
     * string when nothing was saved.
     */
    public synchronized String getJsonStr() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        return store.getString(jsonKey, "");
    }

    public synchronized void setJsonStr(String jsonStr) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        // Overwrites any earlier value; the new JSON is not merged with the old.
        store.putString(jsonKey, jsonStr);
    }

    public synchronized String getHotContributeJsonStr() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        return store.getString(hotContributeKey, "");
    }

    public synchronized void setHotContributeJsonStr(String jsonStr) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString(hotContributeKey, jsonStr);
    }

    public synchronized String getPhotoGraphyJsonStr() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        return store.getString(photoGraphyKey, "");
    }

    public synchronized void setPhotoGraphyJsonStr(String jsonStr) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString(photoGraphyKey, jsonStr);
    }

    public synchronized String getAppMarketJsonStr() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        return store.getString(appMarketKey, "");
    }

    public synchronized void setAppMarketJsonStr(String jsonStr) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString(appMarketKey, jsonStr);
    }

    public synchronized String getAppSettingJsonStr() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        // This is the string that AppSettingDbUtil.getAppSetting parses.
        return store.getString(appSettingKey, "");
    }

    public synchronized void setAppSettingJsonStr(String jsonStr) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString(appSettingKey, jsonStr);
    }

    public synchronized String getPromoteEveryDayJsonStr() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        // Read by PromoteDbUtil.getPromoteGrid, which returns null straight away when this is
        // empty.
        return store.getString(promoteEveryDayKey, "");
    }

    public synchronized void setPromoteEveryDayJsonStr(String jsonStr) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString(promoteEveryDayKey, jsonStr);
    }

    public synchronized String getPromoteListJsonStr() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        return store.getString(promoteListKey, "");
    }

    public synchronized void setPromoteListJsonStr(String jsonStr) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString(promoteListKey, jsonStr);
    }

    /**
     * Removes the key rather than writing an empty string; getPromoteEveryDayJsonStr then returns
     * its empty default, which getPromoteGrid treats as having no promotion.
     */
    public synchronized void clearPromoteEveryDay() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.remove(promoteEveryDayKey);
    }

    public synchronized void setOneKeyChangeJsonStr(String jsonStr) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString(oneKeyChangeKey, jsonStr);
    }

    public String getOneKeyChangeJsonStr() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        return store.getString(oneKeyChangeKey, "");
    }

    /**
     * 设置小美的微信
     */
    public void setXiaoMeiWxJson(String jsonStr) {
        // From here on, each accessor obtains the store through resetInstance with the held
        // context, on every read and every write.
        PreferenceStore store = PreferenceStore.resetInstance(context);
        store.putString(xiaoMeiWxKey, jsonStr);
    }
    public String getXiaoMeiWxJson() {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        return store.getString(xiaoMeiWxKey, "");
    }

    /**
     * 设置大图右下角
     */
    public void setAdWallpaperBottomRight(String jsonStr) {
        // Stores the whole JSON string as given; parsing is left to whoever reads it.
        PreferenceStore store = PreferenceStore.resetInstance(context);
        store.putString(adWallpaperBottomRightKey, jsonStr);
    }
    public String getAdWallpaperBottomRight() {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        return store.getString(adWallpaperBottomRightKey, "");
    }

    /**
     * 设置分类页右侧
     */
    public void setAdCategoryRight(String jsonStr) {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        store.putString(adCategoryRightKey, jsonStr);
    }
    public String getAdCategoryRight() {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        return store.getString(adCategoryRightKey, "");
    }

    /**
     * 设置分类列表页左下角
     */
    public void setAdWallpaperListBottomLeft(String jsonStr) {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        store.putString(adWallpaperListBottomLeftKey, jsonStr);
    }
    public String getAdWallpaperListBottomLeft() {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        return store.getString(adWallpaperListBottomLeftKey, "");
    }

    /**
     * 设置分类列表页item
     */
    public void setAdWallpaperListItem(String jsonStr) {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        store.putString(adWallpaperListItemKey, jsonStr);
    }
    public String getAdWallpaperListItem() {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        return store.getString(adWallpaperListItemKey, "");
    }

    /**
     * 设置启动页
     */
    public void setAdSplash(String jsonStr) {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        store.putString(adSplashKey, jsonStr);
    }
    public String getAdSplash() {
        PreferenceStore store = PreferenceStore.resetInstance(context);
        return store.getString(adSplashKey, "");
    }
}
