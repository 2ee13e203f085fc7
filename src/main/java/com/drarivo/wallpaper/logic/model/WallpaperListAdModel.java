/*
 * Describes the promotion behind the list's support button. type picks the kind, title and linkUrl
 * go with it, and promoteAppList holds the promoted apps. Every field has a plain getter and
 * setter with no checks.
 */
package com.drarivo.wallpaper.logic.model;

import java.util.List;

/**
 * The support button's promotion in the wallpaper list: type is "support", "webview", "wechat" or
 * "zuiapp".
 */
public class WallpaperListAdModel {

    private String type;
    private String title;
    private String linkUrl;
    /**
     * The list is stored as the same reference the caller passes in and is returned as is, so a
     * change made through either side is seen by both. It is null until it is set.
     */
    private List<PromoteAppModel> promoteAppList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<PromoteAppModel> getPromoteAppList() {
        return promoteAppList;
    }

    public void setPromoteAppList(List<PromoteAppModel> promoteAppList) {
        this.promoteAppList = promoteAppList;
    }
}
