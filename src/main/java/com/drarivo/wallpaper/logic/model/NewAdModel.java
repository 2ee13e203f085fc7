/*
 * Builds a model from one JSON ad object. parse is the only code that fills the fields, and the
 * class offers only getters. The ad_type string picks one of three enum constants. Every other key
 * is read with optString or optLong, so a missing key gives an empty string or 0 instead of an
 * error.
 */
package com.drarivo.wallpaper.logic.model;

import org.json.JSONObject;

/**
 * An ad from the config's entrance lists: an app to open or fetch, a WeChat id to copy, or a web
 * page.
 */
public class NewAdModel {

    /**
     * Constant names must match the JSON values exactly, because valueOf is case-sensitive: "app"
     * maps to app, but "App" does not.
     */
    public enum AdType {
        app, wechat, web
    }

    private AdType adType;
    private String title;
    private String detail;
    private String buttonTitle;
    private String coverUrl;
    private String iconUrl;
    private String enterTitle;
    private String downloadPriority;
    private String downloadUrl;
    private String linkUrl;
    private String packageName;
    private String wxId;
    private long adverId;

    /**
     * An unknown "ad_type" leaves the type null, which the click handler ignores.
     */
    public static NewAdModel parse(JSONObject object) {
        NewAdModel model = new NewAdModel();
        try {
            // A missing ad_type gives "", which valueOf rejects like any unknown name, so both
            // cases end with a null type.
            model.adType = AdType.valueOf(object.optString("ad_type"));
        } catch (IllegalArgumentException e) {
            model.adType = null;
        }
        model.title = object.optString("title");
        model.detail = object.optString("detail");
        model.buttonTitle = object.optString("button_title");
        model.coverUrl = object.optString("cover_url");
        model.iconUrl = object.optString("icon_url");
        model.enterTitle = object.optString("enter_title");
        model.downloadPriority = object.optString("download_priority");
        // Empty, not null, when the key is absent.
        model.downloadUrl = object.optString("download_url");
        model.linkUrl = object.optString("link_url");
        model.packageName = object.optString("package_name");
        model.wxId = object.optString("wx_id");
        // A missing or non-numeric value gives 0.
        model.adverId = object.optLong("adver_id");
        return model;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getEnterTitle() {
        return enterTitle;
    }

    public String getDownloadPriority() {
        return downloadPriority;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getWxId() {
        return wxId;
    }

    public long getAdverId() {
        return adverId;
    }
}
